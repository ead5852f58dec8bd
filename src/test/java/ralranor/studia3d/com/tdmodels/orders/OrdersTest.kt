package ralranor.studia3d.com.tdmodels.orders

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.domain.models.Address
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.UpdateEvent
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount.CustomDlgBuy
import ralranor.studia3d.com.tdmodels.presentation.screens.order.OrderFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.profile.ProfileFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.profile.RVOrderItems
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity

/** The order jobs: a price check, buying, repeating an order, an order's details. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest : OrderTestBase() {

    private val profile get() = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
    private val history get() = profile.requireView().findViewById<RecyclerView>(R.id.rv_list_order).adapter as RVOrderItems

    /** Clicks a view of the history's row [position] (the row itself when [id] is null). */
    private fun clickRow(position: Int, id: Int? = null) {
        val list = profile.requireView().findViewById<RecyclerView>(R.id.rv_list_order)
        val holder = history.createViewHolder(list, 0)
        history.bindViewHolder(holder, position)
        (if (id == null) holder.itemView else holder.itemView.findViewById<View>(id)).performClick()
    }

    /** An order placed with the app's interactor at its price (380 ₽), waiting for payment. */
    private fun placeOrder(title: String): Int {
        orderInteractor.createOrder(orderParams(1, title).apply { price = 380f }, Address(1, "Moscow", "Tverskaya Street 7", postalOfficeIndex = "125009"), OrderStatus.AWP)
        await { myOrders().isNotEmpty() }
        EventBus.getDefault().post(UpdateEvent(FragmentEventType.CALLBACK_REFRESH_DATA_ORDER))
        return myOrders().single().id
    }

    @Test
    fun aPriceCheckSentFromTheOrderFormShowsInTheProfileHistory() {
        chooseAddress()
        val form = openCreateOrder(orderParams(5, "Bracket"))   // PA12 needs an engineer's estimate
        assertEquals(activity.getString(R.string.label_get_price), text(form, R.id.get_price))

        form.requireView().findViewById<View>(R.id.get_price).performClick()
        await { dialogMessage() == activity.getString(R.string.order_success_message) }

        await { history.filteredOrderList.isNotEmpty() }
        val row = history.filteredOrderList.single()
        assertEquals("Bracket" to OrderStatus.PRO, row.title to row.state)
    }

    @Test
    fun buyingIsAnsweredUnpaidByThePaymentService() {
        chooseAddress()
        val form = openCreateOrder(orderParams(1, "Vase"))
        await { text(form, R.id.get_price) == activity.getString(R.string.label_place_order) }
        form.requireView().findViewById<View>(R.id.get_price).performClick()

        var buy: CustomDlgBuy? = null
        await { buy = activity.supportFragmentManager.fragments.filterIsInstance<CustomDlgBuy>().firstOrNull(); buy?.view != null }
        buy!!.requireView().findViewById<View>(R.id.button_bank_card).performClick()
        await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(activity).nextStartedActivityForResult
        assertEquals(102, checkout.requestCode)

        val answer = shadowOf(Robolectric.buildActivity(CheckoutActivity::class.java, checkout.intent).setup().get())
        assertEquals(Activity.RESULT_CANCELED, answer.resultCode)
        shadowOf(activity).receiveResult(checkout.intent, answer.resultCode, answer.resultIntent)
        settle(1000)
        assertEquals(OrderStatus.AWP, myOrders().single().state)
    }

    @Test
    fun aFinishedOrderIsOrderedAgainFromTheHistory() {
        val id = placeOrder("Lamp")
        orderInteractor.patchOrder(id.toString(), OrderStatus.DON).blockingAwait()
        EventBus.getDefault().post(UpdateEvent(FragmentEventType.CALLBACK_REFRESH_DATA_ORDER))
        profile.requireView().findViewById<RadioButton>(R.id.completed).performClick()
        await { history.filteredOrderList.any { it.id == id } }

        clickRow(0, R.id.buttonRepeatOrder)
        var details: OrderFragment? = null
        await { details = activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().firstOrNull(); details?.view != null }
        val copy = myOrders().single { it.id != id }
        assertEquals("Lamp" to OrderStatus.AWP, copy.title to copy.state)
        assertEquals("Lamp", text(details!!, R.id.order_name))
    }

    @Test
    fun anOrdersDetailsOpenFromTheHistory() {
        placeOrder("Cup")
        await { history.filteredOrderList.isNotEmpty() }

        clickRow(0)
        var details: OrderFragment? = null
        await { details = activity.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().firstOrNull(); details?.view != null }
        await { text(details!!, R.id.order_material) == "PLA" }
        assertEquals("Cup", text(details!!, R.id.order_name))
        assertEquals(activity.getString(R.string.state_wait_payment), text(details!!, R.id.order_state))
        assertEquals(activity.getString(R.string.state_wait_payment_order), text(details!!, R.id.order_button))
    }
}
