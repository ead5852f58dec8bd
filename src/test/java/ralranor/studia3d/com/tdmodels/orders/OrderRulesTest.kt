/*
 * Tests the price, delivery, address and refusal rules of the order form opened from MainActivity.
 * Each test opens the form through openPlaForm() with material 1 and waits until the send button
 * reads the place-order label. It then checks the price text or presses send and reads the
 * account's orders back from the server. Settings and the shared address container are set before
 * the form opens, because the form reads them as it loads.
 */
package ralranor.studia3d.com.tdmodels.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.Currency_system
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.country.CountryFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.createorder.CreateOrderFragment

/** The rules under the order form: currencies, delivery cost, the address, the server's refusal. */
@RunWith(RobolectricTestRunner::class)
class OrderRulesTest : OrderTestBase() {

    /** PLA at 9.5 ₽/cm³, 100 cm³ at 20% infill: 380 ₽, then at the data file's rates. */
    private fun openPlaForm(): CreateOrderFragment {
        val form = openCreateOrder(orderParams(1))
        // The button takes the place-order label only once the price is loaded. await fails the
        // test if that never happens.
        await { text(form, R.id.get_price) == activity.getString(R.string.label_place_order) }
        return form
    }

    private fun send(form: CreateOrderFragment) = form.requireView().findViewById<View>(R.id.get_price).performClick()

    @Test
    fun thePriceShowsInTheCurrencyOfTheSettings() {
        // The same 380 ₽ is converted at the data file's rates: 4.18 $ and 3.88 € mean rates of
        // 0.011 and about 0.0102 per rouble.
        for ((currency, price) in listOf(Currency_system.RUB to "380.0₽", Currency_system.USD to "4.18$", Currency_system.EUR to "3.88€")) {
            settings.currencyVal = currency
            val form = openPlaForm()
            assertEquals(price, text(form, R.id.price))
            // Closing the form and settling lets the next pass open a fresh form that reads the
            // new currency.
            form.close()
            settle(100)
        }
    }

    @Test
    fun aPickupPointsDeliveryCostIsAddedToThePrice() {
        // Roubles are set explicitly, so the expected 730.0₽ does not depend on a stored currency.
        settings.currencyVal = Currency_system.RUB
        chooseAddress()
        val form = openPlaForm()
        form.requireView().findViewById<View>(R.id.deliveryServiceTextView).performClick()
        var countries: CountryFragment? = null
        await { countries = activity.supportFragmentManager.fragments.filterIsInstance<CountryFragment>().firstOrNull(); countries?.view != null }
        val list = countries!!.requireView().findViewById<RecyclerView>(R.id.recyclerView_country)
        // An exact 1080×1920 size makes the list bind enough rows for position 3 to have a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 3 is Saint Petersburg, after the letter and city rows listed in the comment.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()   // M, Moscow (0 ₽), S, Saint Petersburg (350 ₽)

        // The price grows from 380 ₽ to 380 + 350 = 730 ₽ once the pickup point is chosen.
        await { text(form, R.id.price) == "730.0₽" }
        send(form)
        await { myOrders().isNotEmpty() }
        assertEquals(730f, myOrders().single().price)
    }

    @Test
    fun anOrderWithoutAnAddressIsRefused() {
        // No chooseAddress() here: the base class leaves the address container empty, so the form
        // must refuse.
        val form = openPlaForm()
        send(form)
        settle(1000)
        assertEquals(activity.getString(R.string.error_address), dialogMessage())
        // The refusal happens in the app, so nothing reaches the server.
        assertTrue(myOrders().isEmpty())
    }

    @Test
    fun anOrderTheServerRefusesShowsAnError() {
        chooseAddress()
        val form = openPlaForm()
        val tokens: TokensRepository by kodein.instance()
        val (access, refresh) = tokens.getToken().blockingGet() to tokens.getRefreshToken().blockingGet()
        // An access token the server does not accept makes the order upload fail. The real tokens
        // are saved first and restored afterwards, so myOrders() can still sign its request.
        tokens.saveTokens("expired", refresh)
        send(form)
        await { dialogMessage() == activity.getString(R.string.error_load_model) }
        tokens.saveTokens(access, refresh)
        assertTrue(myOrders().isEmpty())
    }
}
