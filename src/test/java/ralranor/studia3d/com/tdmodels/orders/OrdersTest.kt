/*
 * Runs the order flows end to end on Robolectric, against the server that OrderTestBase serves.
 * The flows are the form from openCreateOrder, the address search activity that the form starts,
 * the buy dialog with its payment activity, and the profile's order history. The history reloads
 * when an UpdateEvent of CALLBACK_REFRESH_DATA_ORDER is posted on the default EventBus, so tests
 * post one after each change to an order. Results are read on both sides: the server's stored
 * orders through myOrders or serverJson, and the screens through text and the history adapter. The
 * address test replaces the platform Geocoder's getFromLocation with NevskyGeocoder.
 */
package ralranor.studia3d.com.tdmodels.orders

import android.app.Activity
import android.location.Geocoder
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.company.studia3d.activity.AddressContainerGlobal
import com.company.studia3d.activity.AddressViewModel
import com.company.studia3d.activity.autocomplete_list.dialog_autocomplete_list
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.domain.models.Address
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.UpdateEvent
import ralranor.studia3d.com.tdmodels.presentation.screens.createorder.CreateOrderFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount.CustomDlgBuy
import ralranor.studia3d.com.tdmodels.presentation.screens.order.OrderFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.profile.ProfileFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.profile.RVOrderItems
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import java.util.Locale

/** The order jobs: the address by search, a price check, buying, repeating an order, an order's details. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest : OrderTestBase() {

    /**
     * Looked up on every access, so it follows fragment changes. single throws when there is no
     * ProfileFragment or more than one.
     */
    private val profile get() = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
    /**
     * Cast so tests can read filteredOrderList, which holds the rows left after the current filter
     * and search.
     */
    private val history get() = profile.requireView().findViewById<RecyclerView>(R.id.rv_list_order).adapter as RVOrderItems

    /** Clicks a view of the history's row [position] (the row itself when [id] is null). */
    private fun clickRow(position: Int, id: Int? = null) {
        val list = profile.requireView().findViewById<RecyclerView>(R.id.rv_list_order)
        // A fresh holder of view type 0 is bound to the row by hand, so a click works even if the
        // list was never laid out. The click reaches whatever listeners binding set.
        val holder = history.createViewHolder(list, 0)
        history.bindViewHolder(holder, position)
        (if (id == null) holder.itemView else holder.itemView.findViewById<View>(id)).performClick()
    }

    /** An order placed with the app's interactor at its price (380 ₽), waiting for payment. */
    private fun placeOrder(title: String): Int {
        // A price of 380f with status AWP gives an unpaid order without going through the form.
        orderInteractor.createOrder(orderParams(1, title).apply { price = 380f }, Address(1, "Moscow", "Tverskaya Street 7", postalOfficeIndex = "125009"), OrderStatus.AWP)
        // The refresh below is posted only once the server lists the order, so the reload can
        // include it.
        await { myOrders().any { it.title == title } }
        EventBus.getDefault().post(UpdateEvent(FragmentEventType.CALLBACK_REFRESH_DATA_ORDER))
        // single throws if two orders share the title, so each test gives its orders distinct
        // titles.
        return myOrders().single { it.title == title }.id
    }

    /** Opens the form's address search, as a tap on the address does. */
    private fun openSearch(form: CreateOrderFragment): dialog_autocomplete_list {
        form.requireView().findViewById<View>(R.id.address_info_constraint_layout).performClick()
        // The tap only records an intent on the shadow activity, and launch builds the search
        // activity from it. nextStartedActivity pops that intent, so each openSearch takes its
        // own.
        return launch(dialog_autocomplete_list::class.java, shadowOf(activity).nextStartedActivity)
    }

    @Test
    @Config(shadows = [NevskyGeocoder::class])
    fun anAddressFoundBySearchFillsTheFormAndGoesWithTheOrder() {
        val form = openCreateOrder(orderParams(1, "Vase"))
        // The same ready state that the buying test waits for before it clicks.
        await { text(form, R.id.get_price) == activity.getString(R.string.label_place_order) }
        // an address the maps page doesn't know: Back returns to the form, which the fallback search leaves empty
        var search = openSearch(form)
        search.findViewById<EditText>(R.id.search_place_text).setText("Baker Street 221b")
        search.findViewById<View>(R.id.back_text_view).performClick()
        await { ShadowToast.getTextOfLatestToast() == "Не удается определить адрес" }
        assertEquals(true to "", search.isFinishing to text(form, R.id.moscowTextView))

        search = openSearch(form)
        val input = search.findViewById<EditText>(R.id.search_place_text)
        // Returns the AddressViewModel held in the search activity's own store.
        val places = ViewModelProvider(search)[AddressViewModel::class.java]
        // each address found is one row, with its city, the first one too
        val asked = places.availablePlaces
        input.setText("Russia")
        // !== compares identity, so the wait ends on a new list object even if its content equals
        // the old one.
        await { places.availablePlaces !== asked }
        assertEquals(listOf("Moscow", "Saint Petersburg"), places.availablePlaces.map { it.city })
        // the list shows that answer, and a tapped row keeps its own place's id
        val list = search.findViewById<RecyclerView>(R.id.b_view_recycler_view)
        // The adapter's own data holds the same two cities as the view model, in the same order.
        assertEquals(listOf("Moscow", "Saint Petersburg"), search.viewAdapter.MOCK_DATA.map { it.cityname })
        layOut(list)
        // Row 1 is Saint Petersburg. findViewHolderForAdapterPosition gives null for rows not laid
        // out, hence layOut first.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("place-spb-nevsky-28", AddressContainerGlobal.repository.Get_AddressID())
        input.setText("")
        // typed key by key; each key's list shows the server's answer to that key
        "Nevsky".forEach { val asked = places.availablePlaces; input.append("$it"); await { places.availablePlaces !== asked } }
        // Laid out again at 1080 × 1920 after the list changed, so row 0 of the last answer has a
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { text(form, R.id.moscowTextView) == "Saint Petersburg, Russia" }
        assertEquals("Nevsky Prospekt, 28", text(form, R.id.pushkinStreet89TextView))
        // Back looks the address up again (the tap's own new search may have cleared the choice)
        search.findViewById<View>(R.id.back_text_view).performClick()
        // 191186 is the postal code NevskyGeocoder returns at its one point, so the wait covers
        // the lookup that Back makes.
        await { search.isFinishing && AddressContainerGlobal.repository.Get_Index() == "191186" }
        form.requireView().findViewById<View>(R.id.get_price).performClick()
        await { myOrders().isNotEmpty() }
        // The first order in the server's list, with the address as it was stored.
        val address = serverJson("/api/users/me/orders/").asJsonArray[0].asJsonObject["address"].asJsonObject
        // Every field is read with asString, so numbers and strings compare alike, for example
        // house "28".
        assertEquals(listOf("1", "Saint Petersburg", "Nevsky Prospekt", "28", "191186"),
            listOf("country", "city", "street", "house", "postal_office_index").map { address[it].asString })
    }

    @Test
    fun aPriceCheckSentFromTheOrderFormShowsInTheProfileHistory() {
        chooseAddress()
        val form = openCreateOrder(orderParams(5, "Bracket"))   // PA12 needs an engineer's estimate
        // Before any click the button asks for a price, not to place the order as for the Vase.
        assertEquals(activity.getString(R.string.label_get_price), text(form, R.id.get_price))

        form.requireView().findViewById<View>(R.id.get_price).performClick()
        await { dialogMessage() == activity.getString(R.string.order_success_message) }

        // The success dialog can show before the history has the row, hence a second wait.
        await { history.filteredOrderList.isNotEmpty() }
        val row = history.filteredOrderList.single()
        // A price request is listed as PRO, while orders placed in the other tests are AWP.
        assertEquals("Bracket" to OrderStatus.PRO, row.title to row.state)
    }

    @Test
    fun buyingIsAnsweredUnpaidByThePaymentService() {
        chooseAddress()
        val form = openCreateOrder(orderParams(1, "Vase"))
        await { text(form, R.id.get_price) == activity.getString(R.string.label_place_order) }
        form.requireView().findViewById<View>(R.id.get_price).performClick()

        var buy: CustomDlgBuy? = null
        // The loop keeps the latest CustomDlgBuy and ends once its view exists, so requireView
        // below has a view.
        await { buy = activity.supportFragmentManager.fragments.filterIsInstance<CustomDlgBuy>().firstOrNull(); buy?.view != null }
        buy!!.requireView().findViewById<View>(R.id.button_bank_card).performClick()
        // peek leaves the intent in place; the next line pops it along with its request code.
        await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(activity).nextStartedActivityForResult
        assertEquals(102, checkout.requestCode)

        // The CheckoutActivity is built and set up from the recorded intent, and its shadow then
        // exposes the result it set with no input.
        val answer = shadowOf(Robolectric.buildActivity(CheckoutActivity::class.java, checkout.intent).setup().get())
        assertEquals(Activity.RESULT_CANCELED, answer.resultCode)
        // That result is fed back to the app on the same intent, as if the payment screen had
        // returned.
        shadowOf(activity).receiveResult(checkout.intent, answer.resultCode, answer.resultIntent)
        settle(1000)
        // single also proves that the cancelled payment did not create a second order.
        assertEquals(OrderStatus.AWP, myOrders().single().state)
    }

    @Test
    fun aFinishedOrderIsOrderedAgainFromTheHistory() {
        val id = placeOrder("Lamp")
        // blockingAwait holds the test until the patch completes, so the refresh after it reloads
        // the DON state.
        orderInteractor.patchOrder(id.toString(), OrderStatus.DON).blockingAwait()
        EventBus.getDefault().post(UpdateEvent(FragmentEventType.CALLBACK_REFRESH_DATA_ORDER))
        profile.requireView().findViewById<RadioButton>(R.id.completed).performClick()
        await { history.filteredOrderList.any { it.id == id } }

        // With only one order placed, row 0 is the finished Lamp.
        clickRow(0, R.id.buttonRepeatOrder)
        var details: OrderFragment? = null
        await { details = activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().firstOrNull(); details?.view != null }
        // The copy is the only order with a different id; single fails if the repeat made none or
        // several.
        val copy = myOrders().single { it.id != id }
        assertEquals("Lamp" to OrderStatus.AWP, copy.title to copy.state)
        assertEquals("Lamp", text(details!!, R.id.order_name))
    }

    @Test
    fun theHistoryIsSearchedByTitle() {
        placeOrder("Cup")
        placeOrder("Lamp")
        // Both orders must be listed first, or a count of 1 below could mean only one had arrived.
        await { history.itemCount == 2 }
        settle(1000)
        // The lowercase "lamp" still matches "Lamp", so the search ignores case.
        profile.requireView().findViewById<TextView>(R.id.searchField).text = "lamp"
        await { history.itemCount == 1 }
        assertEquals("Lamp", history.filteredOrderList.single().title)
    }

    @Test
    fun anOrdersDetailsOpenFromTheHistory() {
        placeOrder("Cup")
        await { history.filteredOrderList.isNotEmpty() }

        clickRow(0)
        var details: OrderFragment? = null
        await { details = activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().firstOrNull(); details?.view != null }
        // Waiting for the material first means the details have loaded before the other fields are
        // read.
        await { text(details!!, R.id.order_material) == "PLA" }
        assertEquals("Cup", text(details!!, R.id.order_name))
        assertEquals(activity.getString(R.string.state_wait_payment), text(details!!, R.id.order_state))
        assertEquals(activity.getString(R.string.state_wait_payment_order), text(details!!, R.id.order_button))
    }
}

/** The device's geocoder, with a test's answer: Nevsky Prospekt 28 at its point, nothing elsewhere. */
@Implements(Geocoder::class)
class NevskyGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<android.location.Address> =
        if ((latitude to longitude) != (59.9357 to 30.3259)) emptyList()
        else listOf(android.location.Address(Locale.US).apply {
            setAddressLine(0, "Nevsky Prospekt 28, Saint Petersburg, Russia, 191186")
            countryName = "Russia"; locality = "Saint Petersburg"; thoroughfare = "Nevsky Prospekt"; featureName = "28"; postalCode = "191186"
        })
}
