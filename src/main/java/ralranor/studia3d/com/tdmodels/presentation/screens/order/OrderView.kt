/*
 * Declares the commands an order screen's presenter sends to its view: filling in order details,
 * toggling progress and button state, showing toasts and dialogs, starting payment and navigating
 * away.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.order

import java.math.BigDecimal

import ralranor.studia3d.com.tdmodels.domain.models.Order

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * With OneExecutionStateStrategy, Moxy runs each command once on the attached view and does not
 * replay it to a view that attaches later.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface OrderView : MvpView {

    fun setModelPicture(modelUrl: String)

    fun startProgressBar()

    fun stopProgressBar()

    fun activateRepeatOrder()

    fun stateButtonDisable(isDisable: Boolean)

    /**
     * stateInt is nullable, so an implementation has to handle a missing state.
     */
    fun setState(stateInt: Int?)

    fun setTextButton(buttonText: Int)

    fun setVolumeText(volumeString: String)

    fun setAreaText(areaString: String)

    fun setScaleText(scaleString: String)

    fun setNameModelText(nameModelString: String)

    fun setFillingText(fillingString: String)

    fun setDateModelText(dateModelString: String)

    fun setSizeModelText(sizeModelString: String)

    fun setCountModelText(countModelString: String)

    fun setPriceModelText(priceModelString: String)

    fun setAddressText(addressString: String)

    /**
     * Takes a flag instead of ready text; the implementation decides what to show for each case.
     */
    fun setMetricsSystemText(isMetricsSystem: Boolean)

    fun setColorTextModelText(colorTextModelString: String)

    fun setMaterialTextModelText(materialTextModelString: String)

    fun showToastInt(message: Int)

    fun showToast(message: String)

    fun showErrorDialog(titleId: Int, messageId: Int)

    fun showSuccessDialog()

    fun openRepeatOrderScreen(order: Order)

    fun close()

    fun showBuyDialog()

    fun startPaymentYandex(amount: BigDecimal, name: String, paymentMethodType: PaymentMethodType)

    /**
     * Has the same parameters as startPaymentYandex; the caller picks which of the two to invoke.
     */
    fun startPaymentYandexTest(amount: BigDecimal, name: String, paymentMethodType: PaymentMethodType)

    fun open3DSecure(url: String)

    fun showForBusinessDialog(orderNumber: String, phoneString: String)

    fun togglePriceVisibility(show: Boolean)
}
