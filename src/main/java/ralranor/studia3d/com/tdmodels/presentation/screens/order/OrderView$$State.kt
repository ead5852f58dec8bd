/*
 * Stands between OrderPresenter and any attached OrderView. Each OrderView method builds a
 * ViewCommand holding its arguments and hands it to viewCommands.beforeApply. It then either stops
 * because no view is attached, or calls the same method on each view in views and passes the
 * command to afterApply. Under OneExecutionStateStrategy, beforeApply adds the command to the
 * queue and afterApply removes it. So a call made while a view is present runs at once and leaves
 * nothing behind, while a call made with none waits and is applied when a view next attaches.
 * Every method here keeps that order; only the command type and arguments differ.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.order

import java.math.BigDecimal

import ralranor.studia3d.com.tdmodels.domain.models.Order

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * Each method wraps its call in a command so Moxy can hold it while no view is attached; under
 * OneExecutionStateStrategy a delivered command is dropped and never replayed.
 */
class `OrderView$$State` : MvpViewState<OrderView>(), OrderView {

    /**
     * Worked case: called while OrderFragment is detached, the command is queued and the method
     * returns at the hasNotView check; once the fragment attaches, Moxy applies
     * SetModelPictureCommand with the stored URL and then drops it.
     */
    override fun setModelPicture(modelUrl: String) {
        val command = SetModelPictureCommand(modelUrl)
        // Queueing must come before the view check; moving it after the return would lose every
        // call made while no view is attached.
        viewCommands.beforeApply(command)
        // hasNotView is true when views is empty; returning here skips afterApply, so the command
        // stays queued.
        if (hasNotView()) return
        // More than one view can be attached to one view state, and each of them gets the call.
        for (view in views) {
            view.setModelPicture(modelUrl)
        }
        // Removes the command that was just delivered, so a later reattach does not run it again.
        viewCommands.afterApply(command)
    }

    /**
     * The tag string names the command after its method; OneExecutionStateStrategy does not merge
     * commands that share a tag, so each call keeps its own entry.
     */
    inner class SetModelPictureCommand(val modelUrl: String) : ViewCommand<OrderView>("setModelPicture", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setModelPicture(modelUrl)
        }
    }

    /**
     * If start and stop are both called while detached, both are queued and replayed in call
     * order, so the spinner ends hidden.
     */
    override fun startProgressBar() {
        val command = StartProgressBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.startProgressBar()
        }
        viewCommands.afterApply(command)
    }

    /**
     * apply is what the queue runs when replaying to a newly attached view; it calls the view
     * directly and does not queue the command again.
     */
    inner class StartProgressBarCommand : ViewCommand<OrderView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.startProgressBar()
        }
    }

    override fun stopProgressBar() {
        val command = StopProgressBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.stopProgressBar()
        }
        viewCommands.afterApply(command)
    }

    inner class StopProgressBarCommand : ViewCommand<OrderView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.stopProgressBar()
        }
    }

    /**
     * The fragment handles this by calling its own stateButtonDisable(false); that inner call goes
     * straight to the fragment and never passes through this class.
     */
    override fun activateRepeatOrder() {
        val command = ActivateRepeatOrderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.activateRepeatOrder()
        }
        viewCommands.afterApply(command)
    }

    inner class ActivateRepeatOrderCommand : ViewCommand<OrderView>("activateRepeatOrder", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.activateRepeatOrder()
        }
    }

    /**
     * The flag is stored in the command, so a replay uses the value given at call time, not a
     * later one.
     */
    override fun stateButtonDisable(isDisable: Boolean) {
        val command = StateButtonDisableCommand(isDisable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.stateButtonDisable(isDisable)
        }
        viewCommands.afterApply(command)
    }

    inner class StateButtonDisableCommand(val isDisable: Boolean) : ViewCommand<OrderView>("stateButtonDisable", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.stateButtonDisable(isDisable)
        }
    }

    /**
     * stateInt may be null; the null is stored and passed on unchanged, and the fragment then
     * clears its state text.
     */
    override fun setState(stateInt: Int?) {
        val command = SetStateCommand(stateInt)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setState(stateInt)
        }
        viewCommands.afterApply(command)
    }

    inner class SetStateCommand(val stateInt: Int?) : ViewCommand<OrderView>("setState", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setState(stateInt)
        }
    }

    /**
     * buttonText is a string resource id; it is resolved to text only when the fragment applies
     * it.
     */
    override fun setTextButton(buttonText: Int) {
        val command = SetTextButtonCommand(buttonText)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setTextButton(buttonText)
        }
        viewCommands.afterApply(command)
    }

    inner class SetTextButtonCommand(val buttonText: Int) : ViewCommand<OrderView>("setTextButton", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setTextButton(buttonText)
        }
    }

    /**
     * Volume, area, size and the unit flag may reach the fragment in any order because it caches
     * each one and redraws all three lines, so the replay order from this queue does not change
     * the final text.
     */
    override fun setVolumeText(volumeString: String) {
        val command = SetVolumeTextCommand(volumeString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setVolumeText(volumeString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetVolumeTextCommand(val volumeString: String) : ViewCommand<OrderView>("setVolumeText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setVolumeText(volumeString)
        }
    }

    /**
     * Takes the same path as setVolumeText; the fragment caches the value and redraws it with the
     * area units.
     */
    override fun setAreaText(areaString: String) {
        val command = SetAreaTextCommand(areaString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setAreaText(areaString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetAreaTextCommand(val areaString: String) : ViewCommand<OrderView>("setAreaText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setAreaText(areaString)
        }
    }

    override fun setScaleText(scaleString: String) {
        val command = SetScaleTextCommand(scaleString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setScaleText(scaleString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetScaleTextCommand(val scaleString: String) : ViewCommand<OrderView>("setScaleText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setScaleText(scaleString)
        }
    }

    override fun setNameModelText(nameModelString: String) {
        val command = SetNameModelTextCommand(nameModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setNameModelText(nameModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetNameModelTextCommand(val nameModelString: String) : ViewCommand<OrderView>("setNameModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setNameModelText(nameModelString)
        }
    }

    override fun setFillingText(fillingString: String) {
        val command = SetFillingTextCommand(fillingString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setFillingText(fillingString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetFillingTextCommand(val fillingString: String) : ViewCommand<OrderView>("setFillingText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setFillingText(fillingString)
        }
    }

    override fun setDateModelText(dateModelString: String) {
        val command = SetDateModelTextCommand(dateModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setDateModelText(dateModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetDateModelTextCommand(val dateModelString: String) : ViewCommand<OrderView>("setDateModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setDateModelText(dateModelString)
        }
    }

    /**
     * The size is cached by the fragment before it is drawn, so a queued size replayed ahead of
     * the unit flag is corrected when the flag arrives.
     */
    override fun setSizeModelText(sizeModelString: String) {
        val command = SetSizeModelTextCommand(sizeModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setSizeModelText(sizeModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetSizeModelTextCommand(val sizeModelString: String) : ViewCommand<OrderView>("setSizeModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setSizeModelText(sizeModelString)
        }
    }

    override fun setCountModelText(countModelString: String) {
        val command = SetCountModelTextCommand(countModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setCountModelText(countModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetCountModelTextCommand(val countModelString: String) : ViewCommand<OrderView>("setCountModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setCountModelText(countModelString)
        }
    }

    /**
     * Example: two calls made while detached, "100" and then "120", are both queued and applied in
     * that order on reattach, so the price label ends with "120".
     */
    override fun setPriceModelText(priceModelString: String) {
        val command = SetPriceModelTextCommand(priceModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setPriceModelText(priceModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetPriceModelTextCommand(val priceModelString: String) : ViewCommand<OrderView>("setPriceModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setPriceModelText(priceModelString)
        }
    }

    override fun setAddressText(addressString: String) {
        val command = SetAddressTextCommand(addressString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setAddressText(addressString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetAddressTextCommand(val addressString: String) : ViewCommand<OrderView>("setAddressText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setAddressText(addressString)
        }
    }

    /**
     * A false queued here is applied on reattach and makes the fragment rewrite its cached sizes
     * with the inch units.
     */
    override fun setMetricsSystemText(isMetricsSystem: Boolean) {
        val command = SetMetricsSystemTextCommand(isMetricsSystem)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setMetricsSystemText(isMetricsSystem)
        }
        viewCommands.afterApply(command)
    }

    inner class SetMetricsSystemTextCommand(val isMetricsSystem: Boolean) : ViewCommand<OrderView>("setMetricsSystemText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setMetricsSystemText(isMetricsSystem)
        }
    }

    override fun setColorTextModelText(colorTextModelString: String) {
        val command = SetColorTextModelTextCommand(colorTextModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setColorTextModelText(colorTextModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetColorTextModelTextCommand(val colorTextModelString: String) : ViewCommand<OrderView>("setColorTextModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setColorTextModelText(colorTextModelString)
        }
    }

    override fun setMaterialTextModelText(materialTextModelString: String) {
        val command = SetMaterialTextModelTextCommand(materialTextModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setMaterialTextModelText(materialTextModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetMaterialTextModelTextCommand(val materialTextModelString: String) : ViewCommand<OrderView>("setMaterialTextModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setMaterialTextModelText(materialTextModelString)
        }
    }

    /**
     * message is a string resource id here, whereas showToast carries text that is already built.
     */
    override fun showToastInt(message: Int) {
        val command = ShowToastIntCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showToastInt(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowToastIntCommand(val message: Int) : ViewCommand<OrderView>("showToastInt", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showToastInt(message)
        }
    }

    override fun showToast(message: String) {
        val command = ShowToastCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showToast(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowToastCommand(val message: String) : ViewCommand<OrderView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showToast(message)
        }
    }

    /**
     * Each call made while detached queues its own command, so two errors raised then produce two
     * dialogs once the fragment attaches.
     */
    override fun showErrorDialog(titleId: Int, messageId: Int) {
        val command = ShowErrorDialogCommand(titleId, messageId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorDialog(titleId, messageId)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorDialogCommand(val titleId: Int, val messageId: Int) : ViewCommand<OrderView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showErrorDialog(titleId, messageId)
        }
    }

    /**
     * A success reported while detached is shown once the fragment attaches, then removed like any
     * other delivered command.
     */
    override fun showSuccessDialog() {
        val command = ShowSuccessDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSuccessDialog()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowSuccessDialogCommand : ViewCommand<OrderView>("showSuccessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showSuccessDialog()
        }
    }

    /**
     * The command keeps a reference to order until it is delivered and removed from the queue.
     */
    override fun openRepeatOrderScreen(order: Order) {
        val command = OpenRepeatOrderScreenCommand(order)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openRepeatOrderScreen(order)
        }
        viewCommands.afterApply(command)
    }

    inner class OpenRepeatOrderScreenCommand(val order: Order) : ViewCommand<OrderView>("openRepeatOrderScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.openRepeatOrderScreen(order)
        }
    }

    /**
     * Queued while detached, close pops the fragment's back stack as soon as the fragment attaches
     * again.
     */
    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.close()
        }
        viewCommands.afterApply(command)
    }

    inner class CloseCommand : ViewCommand<OrderView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.close()
        }
    }

    /**
     * The sheet's buttons report back to the presenter directly, not through this class.
     */
    override fun showBuyDialog() {
        val command = ShowBuyDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showBuyDialog()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowBuyDialogCommand : ViewCommand<OrderView>("showBuyDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showBuyDialog()
        }
    }

    /**
     * amount is passed on as the same BigDecimal, so the sum reaches the checkout intent with no
     * conversion in between.
     */
    override fun startPaymentYandex(amount: BigDecimal, name: String, paymentMethodType: PaymentMethodType) {
        val command = StartPaymentYandexCommand(amount, name, paymentMethodType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.startPaymentYandex(amount, name, paymentMethodType)
        }
        viewCommands.afterApply(command)
    }

    inner class StartPaymentYandexCommand(val amount: BigDecimal, val name: String, val paymentMethodType: PaymentMethodType) : ViewCommand<OrderView>("startPaymentYandex", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.startPaymentYandex(amount, name, paymentMethodType)
        }
    }

    /**
     * The two payment calls are separate command classes with separate tags, though both carry the
     * same three arguments.
     */
    override fun startPaymentYandexTest(amount: BigDecimal, name: String, paymentMethodType: PaymentMethodType) {
        val command = StartPaymentYandexTestCommand(amount, name, paymentMethodType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.startPaymentYandexTest(amount, name, paymentMethodType)
        }
        viewCommands.afterApply(command)
    }

    inner class StartPaymentYandexTestCommand(val amount: BigDecimal, val name: String, val paymentMethodType: PaymentMethodType) : ViewCommand<OrderView>("startPaymentYandexTest", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.startPaymentYandexTest(amount, name, paymentMethodType)
        }
    }

    /**
     * A queued 3-D Secure request starts only once a view is attached, since the fragment needs
     * requireActivity to launch it.
     */
    override fun open3DSecure(url: String) {
        val command = Open3DSecureCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.open3DSecure(url)
        }
        viewCommands.afterApply(command)
    }

    inner class Open3DSecureCommand(val url: String) : ViewCommand<OrderView>("open3DSecure", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.open3DSecure(url)
        }
    }

    /**
     * Both strings are stored as given; the fragment formats them into its message only when the
     * command is applied.
     */
    override fun showForBusinessDialog(orderNumber: String, phoneString: String) {
        val command = ShowForBusinessDialogCommand(orderNumber, phoneString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showForBusinessDialog(orderNumber, phoneString)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowForBusinessDialogCommand(val orderNumber: String, val phoneString: String) : ViewCommand<OrderView>("showForBusinessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showForBusinessDialog(orderNumber, phoneString)
        }
    }

    /**
     * true reveals the price group and false hides it; when several calls are queued, the last one
     * applied decides what remains.
     */
    override fun togglePriceVisibility(show: Boolean) {
        val command = TogglePriceVisibilityCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.togglePriceVisibility(show)
        }
        viewCommands.afterApply(command)
    }

    inner class TogglePriceVisibilityCommand(val show: Boolean) : ViewCommand<OrderView>("togglePriceVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.togglePriceVisibility(show)
        }
    }
}
