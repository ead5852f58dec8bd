/*
 * Lets a presenter call the create-order view methods whether or not a screen is attached. Each
 * view method wraps its arguments in a command object and registers it in the shared command queue
 * through beforeApply. It then forwards the call to every attached view and calls afterApply.
 * Every command uses the one-execution strategy. A command issued while no view is attached stays
 * queued and runs once when a view attaches; one delivered to a live view is dropped from the
 * queue after it runs. The command classes exist so that queued calls can be replayed later with
 * their original arguments.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.createorder

import java.math.BigDecimal

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * Satisfies CreateOrderView by delegation and draws nothing itself; the inherited views set and
 * the viewCommands queue are its only state, and every method below shares both.
 */
class `CreateOrderView$$State` : MvpViewState<CreateOrderView>(), CreateOrderView {

    /**
     * Every forwarding method keeps the same order: build the command, queue it, return if nothing
     * is attached, call each view, then report completion. Changing this order would either lose
     * calls made while no view is attached or leave executed calls in the queue.
     */
    override fun showCityOrCountryScreen(listData: ArrayList<String>, isCountry: Boolean, listData2: ArrayList<Int>) {
        val command = ShowCityOrCountryScreenCommand(listData, isCountry, listData2)
        // Queuing comes before the attachment check so that a call made with no view is not lost;
        // under the one-execution strategy the command is appended to the queue here.
        viewCommands.beforeApply(command)
        // With no view attached the method returns here and skips afterApply. The command
        // therefore stays in the queue and is run through its apply method when a view attaches.
        if (hasNotView()) return

        // More than one view can be attached, and each one receives the same argument objects.
        for (view in views) {
            view.showCityOrCountryScreen(listData, isCountry, listData2)
        }
        // Under the one-execution strategy afterApply removes the command again, so a call already
        // delivered to a live view is not replayed on the next attach.
        viewCommands.afterApply(command)
    }
    /**
     * Holds the arguments for replay. Both ArrayList references are kept as passed, so any change
     * the caller makes to those lists before replay shows up in what the view receives. The string
     * given to ViewCommand is the tag for this command in the queue.
     */
    inner class ShowCityOrCountryScreenCommand(val listData: ArrayList<String>, val isCountry: Boolean, val listData2: ArrayList<Int>) : ViewCommand<CreateOrderView>("showCityOrCountryScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showCityOrCountryScreen(listData, isCountry, listData2)
        }
    }

    /**
     * Follows the same queue-then-forward flow; both lists are passed through unchanged and are
     * not checked for size or emptiness here.
     */
    override fun UpdateFirstDeliveryItemScreen(listData: ArrayList<String>, listData2: ArrayList<Int>) {
        val command = UpdateFirstDeliveryItemScreenCommand(listData, listData2)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.UpdateFirstDeliveryItemScreen(listData, listData2)
        }
        viewCommands.afterApply(command)
    }
    inner class UpdateFirstDeliveryItemScreenCommand(val listData: ArrayList<String>, val listData2: ArrayList<Int>) : ViewCommand<CreateOrderView>("UpdateFirstDeliveryItemScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.UpdateFirstDeliveryItemScreen(listData, listData2)
        }
    }
    /**
     * A null city is stored and forwarded as null, and the view decides how to show a missing
     * value.
     */
    override fun setTextPickUp(city: String?) {
        val command = SetTextPickUpCommand(city)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setTextPickUp(city)
        }
        viewCommands.afterApply(command)
    }

    inner class SetTextPickUpCommand(val city: String?) : ViewCommand<CreateOrderView>("setTextPickUp", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setTextPickUp(city)
        }
    }

    /**
     * countryString may be null and, as with setTextPickUp, it reaches the view exactly as given.
     */
    override fun setTextCountry(countryString: String?) {
        val command = SetTextCountryCommand(countryString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setTextCountry(countryString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetTextCountryCommand(val countryString: String?) : ViewCommand<CreateOrderView>("setTextCountry", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setTextCountry(countryString)
        }
    }

    /**
     * The three delivery icon methods take no arguments, so their commands carry no state. Calling
     * two of them while detached queues both, and they replay in call order.
     */
    override fun showDeliveryRussiaColorIcon() {
        val command = ShowDeliveryRussiaColorIconCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showDeliveryRussiaColorIcon()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowDeliveryRussiaColorIconCommand : ViewCommand<CreateOrderView>("showDeliveryRussiaColorIcon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showDeliveryRussiaColorIcon()
        }
    }

    override fun showDeliveryEuColorIcon() {
        val command = ShowDeliveryEuColorIconCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showDeliveryEuColorIcon()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowDeliveryEuColorIconCommand : ViewCommand<CreateOrderView>("showDeliveryEuColorIcon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showDeliveryEuColorIcon()
        }
    }

    override fun showDeliveryWorldColorIcon() {
        val command = ShowDeliveryWorldColorIconCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showDeliveryWorldColorIcon()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowDeliveryWorldColorIconCommand : ViewCommand<CreateOrderView>("showDeliveryWorldColorIcon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showDeliveryWorldColorIcon()
        }
    }

    /**
     * isShow is a nullable Boolean, so the view receives true, false or null, exactly as the
     * caller passed it.
     */
    override fun showPickupEuColorIcon(isShow: Boolean?) {
        val command = ShowPickupEuColorIconCommand(isShow)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showPickupEuColorIcon(isShow)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPickupEuColorIconCommand(val isShow: Boolean?) : ViewCommand<CreateOrderView>("showPickupEuColorIcon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showPickupEuColorIcon(isShow)
        }
    }

    /**
     * If close is called while no view is attached, the close command is kept and runs as soon as
     * a view attaches, after any commands queued before it.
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

    inner class CloseCommand : ViewCommand<CreateOrderView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.close()
        }
    }

    override fun updateview() {
        val command = UpdateviewCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.updateview()
        }
        viewCommands.afterApply(command)
    }

    inner class UpdateviewCommand : ViewCommand<CreateOrderView>("updateview", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.updateview()
        }
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.hideKeyboard()
        }
        viewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand : ViewCommand<CreateOrderView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.hideKeyboard()
        }
    }

    /**
     * Both strings are captured at call time, so a replayed dialog shows the order number and
     * phone text passed in that call rather than any later values.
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

    inner class ShowForBusinessDialogCommand(val orderNumber: String, val phoneString: String) : ViewCommand<CreateOrderView>("showForBusinessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showForBusinessDialog(orderNumber, phoneString)
        }
    }

    /**
     * The url is forwarded as given; if the call is made while no view is attached, the url is
     * opened once on the next attach.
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

    inner class Open3DSecureCommand(val url: String) : ViewCommand<CreateOrderView>("open3DSecure", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.open3DSecure(url)
        }
    }

    /**
     * The amount is kept by reference, and because BigDecimal is immutable the queued command
     * replays exactly the amount passed here.
     */
    override fun startPaymentYandex(
        amount: BigDecimal,
        name: String,
        paymentMethodType: PaymentMethodType
    ) {
       val command  = StartPaymentYandexCommand(amount, name, paymentMethodType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.startPaymentYandex(amount, name, paymentMethodType)
        }
        viewCommands.afterApply(command)
    }

    inner class StartPaymentYandexCommand(
        val amount: BigDecimal,
        val name: String,
        val paymentMethodType: PaymentMethodType
    ): ViewCommand<CreateOrderView>("startPaymentYandex", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.startPaymentYandex(amount, name, paymentMethodType)
        }
    }

    override fun showChangeNameDialog(oldName: String) {
        val command  = ShowChangeNameDialogCommand(oldName)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showChangeNameDialog(oldName)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowChangeNameDialogCommand(val oldName: String) : ViewCommand<CreateOrderView>("showChangeNameDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showChangeNameDialog(oldName)
        }
    }

    /**
     * priceText_letter is nullable. An override may not restate a default value, but the null
     * default declared on CreateOrderView still applies to calls that omit it, and that null is
     * queued and forwarded as is.
     */
    override fun setPriceModelText(priceModelString: String, priceText_letter:String?) {
        val command = SetPriceModelTextCommand(priceModelString, priceText_letter)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setPriceModelText(priceModelString, priceText_letter)
        }
        viewCommands.afterApply(command)
    }

    inner class SetPriceModelTextCommand(val priceModelString: String, val priceText_letter:String?) : ViewCommand<CreateOrderView>("setPriceModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setPriceModelText(priceModelString, priceText_letter)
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

    inner class SetMaterialTextModelTextCommand(val materialTextModelString: String) : ViewCommand<CreateOrderView>("setMaterialTextModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setMaterialTextModelText(materialTextModelString)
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

    inner class SetColorTextModelTextCommand(val colorTextModelString: String) : ViewCommand<CreateOrderView>("setColorTextModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setColorTextModelText(colorTextModelString)
        }
    }

    override fun setColorModelText(colorModelString: String) {
        val command  = SetColorModelTextCommand(colorModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setColorModelText(colorModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetColorModelTextCommand(val colorModelString: String) : ViewCommand<CreateOrderView>("setColorModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setColorModelText(colorModelString)
        }
    }

    /**
     * Each call queues its own command, so toggling twice while detached replays both values in
     * the order they were given.
     */
    override fun togglePriceVisibility(show: Boolean) {
        val command  = TogglePriceVisibilityCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.togglePriceVisibility(show)
        }
        viewCommands.afterApply(command)
    }

    inner class TogglePriceVisibilityCommand(val show: Boolean) : ViewCommand<CreateOrderView>("togglePriceVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.togglePriceVisibility(show)
        }
    }

    override fun setCountModelText(countModelString: String) {
        val command  = SetCountModelTextCommand(countModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setCountModelText(countModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetCountModelTextCommand(val countModelString: String) : ViewCommand<CreateOrderView>("setCountModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setCountModelText(countModelString)
        }
    }

    override fun setSizeModelText(sizeModelString: String) {
        val command  = SetSizeModelTextCommand(sizeModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setSizeModelText(sizeModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetSizeModelTextCommand(val sizeModelString: String) : ViewCommand<CreateOrderView>("setSizeModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setSizeModelText(sizeModelString)
        }
    }

    override fun setNameModelText(nameModelString: String) {
        val command  = SetNameModelTextCommand(nameModelString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setNameModelText(nameModelString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetNameModelTextCommand(val nameModelString: String) : ViewCommand<CreateOrderView>("setNameModelText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setNameModelText(nameModelString)
        }
    }

    override fun setFillingText(fillingString: String) {
        val command  = SetFillingTextCommand(fillingString)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setFillingText(fillingString)
        }
        viewCommands.afterApply(command)
    }

    inner class SetFillingTextCommand(val fillingString: String) : ViewCommand<CreateOrderView>("setFillingText", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.setFillingText(fillingString)
        }
    }

    /**
     * A toast requested while no view is attached is shown once after the next attach rather than
     * dropped.
     */
    override fun showToast(message: String) {
        val command  = ShowToastCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showToast(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowToastCommand(val message: String) : ViewCommand<CreateOrderView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showToast(message)
        }
    }

    /**
     * Dialog commands are not merged: requesting this dialog twice while detached queues two
     * commands, and both run on attach.
     */
    override fun showBuyDialog() {
        val command  = ShowBuyDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showBuyDialog()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowBuyDialogCommand : ViewCommand<CreateOrderView>("showBuyDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showBuyDialog()
        }
    }

    override fun showSuccessDialog() {
        val command  = ShowSuccessDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showSuccessDialog()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowSuccessDialogCommand : ViewCommand<CreateOrderView>("showSuccessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showSuccessDialog()
        }
    }

    /**
     * titleId and messageId are plain Ints passed through without checks. The view resolves them,
     * and other is forwarded unchanged.
     */
    override fun showErrorDialog(titleId: Int, messageId: Int, other: Boolean) {
        val command  = ShowErrorDialogCommand(titleId, messageId, other)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showErrorDialog(titleId, messageId, other)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorDialogCommand(val titleId: Int, val messageId: Int, val other: Boolean) : ViewCommand<CreateOrderView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.showErrorDialog(titleId, messageId, other)
        }
    }

    override fun toggleNameButtonGetPrice(isGetPrice: Boolean) {
        val command  = ToggleNameButtonGetPriceCommand(isGetPrice)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.toggleNameButtonGetPrice(isGetPrice)
        }
        viewCommands.afterApply(command)
    }

    inner class ToggleNameButtonGetPriceCommand(val isGetPrice: Boolean) : ViewCommand<CreateOrderView>("toggleNameButtonGetPrice", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.toggleNameButtonGetPrice(isGetPrice)
        }
    }

    override fun togglePickupPanelVisibility(show: Boolean) {
        val command  = TogglePickupPanelVisibilityCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.togglePickupPanelVisibility(show)
        }
        viewCommands.afterApply(command)
    }

    inner class TogglePickupPanelVisibilityCommand(val show: Boolean) : ViewCommand<CreateOrderView>("togglePickupPanelVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.togglePickupPanelVisibility(show)
        }
    }

    /**
     * The progress bar commands are queued like the rest, so a start and a stop issued while
     * detached replay in the order they were called.
     */
    override fun stopProgressBar() {
        val command  = StopProgressBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.stopProgressBar()
        }
        viewCommands.afterApply(command)
    }

    inner class StopProgressBarCommand : ViewCommand<CreateOrderView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.stopProgressBar()
        }
    }

    override fun startProgressBar() {
        val command  = StartProgressBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.startProgressBar()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command has no fields, so every instance replays the same call.
     */
    inner class StartProgressBarCommand : ViewCommand<CreateOrderView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CreateOrderView) {
            mvpView.startProgressBar()
        }
    }
}
