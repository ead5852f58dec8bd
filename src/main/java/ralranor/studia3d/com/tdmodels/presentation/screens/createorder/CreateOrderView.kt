/*
 * Declares the contract a create-order presenter uses to drive its screen: progress, price and
 * model text fields, delivery and pickup choices, dialogs, starting a payment, and closing. Every
 * method carries the one-execution strategy. Through the view state class in this package, each
 * call therefore reaches the view once, either right away or on the next attach.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.createorder

import java.math.BigDecimal

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * Extends MvpView so a presenter can hold it through its view state. No method returns a value, so
 * the presenter only pushes commands and never reads state back through this interface.
 */
interface CreateOrderView : MvpView {

    /**
     * This strategy annotation makes the view state queue the call until a view has run it once
     * and then drop it, rather than keeping it for later reattachments.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startProgressBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun stopProgressBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun togglePickupPanelVisibility(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toggleNameButtonGetPrice(isGetPrice: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(titleId: Int, messageId: Int, other: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBuyDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setFillingText(fillingString: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setNameModelText(nameModelString: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSizeModelText(sizeModelString: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCountModelText(countModelString: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun togglePriceVisibility(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setColorModelText(colorModelString: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setColorTextModelText(colorTextModelString: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setMaterialTextModelText(materialTextModelString: String)

    /**
     * priceText_letter defaults to null, so callers may pass only the price string, and
     * implementations then receive null.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setPriceModelText(priceModelString: String, priceText_letter: String? = null)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeNameDialog(oldName: String)
    /**
     * Takes the amount as BigDecimal so the view gets an exact decimal value for the payment; if
     * the call is made while detached, it runs once on attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startPaymentYandex(
        amount: BigDecimal,
        name: String,
        paymentMethodType: PaymentMethodType
    )
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun open3DSecure(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showForBusinessDialog(orderNumber:String, phoneString:String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateview()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()


    /**
     * Unlike the other toggles, isShow is nullable, so implementations must handle null as a third
     * input.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPickupEuColorIcon(isShow: Boolean?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryWorldColorIcon()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryEuColorIcon()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeliveryRussiaColorIcon()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTextCountry(countryString: String?)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTextPickUp(city: String?)


    /**
     * Both lists are typed as ArrayList rather than List, so implementations receive the mutable
     * instances the presenter passed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCityOrCountryScreen(listData: ArrayList<String>, isCountry: Boolean, listData2: ArrayList<Int>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun UpdateFirstDeliveryItemScreen(listData: ArrayList<String>, listData2: ArrayList<Int>)

}
