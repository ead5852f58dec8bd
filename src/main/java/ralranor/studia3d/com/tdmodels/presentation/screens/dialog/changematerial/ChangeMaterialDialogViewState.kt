/*
 * Records and forwards every ChangeMaterialDialogView call for Moxy. Each override wraps its
 * arguments in a ViewCommand tagged with a strategy and lets viewCommands place it with
 * beforeApply. It returns early when no view is attached; otherwise it calls every attached view
 * and lets afterApply finish the strategy's bookkeeping. The presenter talks only to this object,
 * so calls made while the fragment is gone stay queued and are replayed through each command's
 * apply when a view attaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial

import ralranor.studia3d.com.tdmodels.domain.models.Material

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeMaterialDialogView$$State` : MvpViewState<ChangeMaterialDialogView>(), ChangeMaterialDialogView {

    /**
     * Under AddToEndSingleStrategy, beforeApply drops any earlier queued setMaterialList command
     * and appends this one, so only the latest list is kept and replayed.
     */
    override fun setMaterialList(materialDataList: List<Material>?) {
        val setMaterialListCommand = SetMaterialListCommand(materialDataList)
        setMaterialListCommand.apply {
            viewCommands.beforeApply(this)
            // With no view attached, the command has already been queued by beforeApply and runs
            // through apply when one attaches.
            if (hasNotView()) return
            views.forEach { it.setMaterialList(materialDataList) }
            // The command is kept, so a recreated view receives the list again.
            viewCommands.afterApply(this)
        }
    }

    inner class SetMaterialListCommand(
        val materialDataList: List<Material>?
    ) : ViewCommand<ChangeMaterialDialogView>("setMaterialList", AddToEndSingleStrategy::class.java) {
        /**
         * Runs when the queue is replayed to a newly attached view.
         */
        override fun apply(mvpView: ChangeMaterialDialogView) {
            mvpView.setMaterialList(materialDataList)
        }

    }

    /**
     * Under OneExecutionStateStrategy, beforeApply appends the command and afterApply removes it
     * once it has run, so a recreated view does not get the selection again.
     */
    override fun setSelectChoice(position: Int?) {
        val setSelectChoice = SetSelectChoiceCommand(position)
        setSelectChoice.apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.setSelectChoice(position) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * Carries the position as given, even null. The fragment's implementation unwraps it with !!.
     */
    inner class SetSelectChoiceCommand(
        val position: Int?
    ) : ViewCommand<ChangeMaterialDialogView>("setSelectChoice", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeMaterialDialogView) {
            mvpView.setSelectChoice(position)
        }

    }

    /**
     * A toast requested with no view attached waits in the queue and appears once on the next
     * attach.
     */
    override fun showToast(message: String?) {
        val showToastCommand = ShowToastCommand(message)
        showToastCommand.apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.showToast(message) }
            viewCommands.afterApply(this)
        }
    }

    inner class ShowToastCommand(
        val message: String?
    ) : ViewCommand<ChangeMaterialDialogView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeMaterialDialogView) {
            mvpView.showToast(message)
        }

    }

    /**
     * Swipe commands carry no data. Each queued call replays as one page step, so two taps made
     * while detached move the pager two pages.
     */
    override fun swipeRight() {
        val swipeRightCommand = SwipeRightCommand()
        swipeRightCommand.apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.swipeRight() }
            viewCommands.afterApply(this)
        }
    }

    inner class SwipeRightCommand : ViewCommand<ChangeMaterialDialogView>("swipeRight", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeMaterialDialogView) {
            mvpView.swipeRight()
        }

    }

    /**
     * Mirrors swipeRight with the same queueing and one-time replay.
     */
    override fun swipeLeft() {
        val swipeLeftCommand = SwipeLeftCommand()
        swipeLeftCommand.apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.swipeLeft() }
            viewCommands.afterApply(this)
        }
    }

    inner class SwipeLeftCommand : ViewCommand<ChangeMaterialDialogView>("swipeLeft", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeMaterialDialogView) {
            mvpView.swipeLeft()
        }
    }

    /**
     * If no view is attached, the address is kept and the browser opens when a view next attaches.
     */
    override fun showUrlScreen(urlBrowser: String?) {
        val showUrlScreenCommand = ShowUrlScreenCommand(urlBrowser)
        showUrlScreenCommand.apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.showUrlScreen(urlBrowser) }
            viewCommands.afterApply(this)
        }
    }

    inner class ShowUrlScreenCommand(
        val urlBrowser: String?
    ) : ViewCommand<ChangeMaterialDialogView>("showUrlScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeMaterialDialogView) {
            mvpView.showUrlScreen(urlBrowser)
        }
    }

    /**
     * A close issued while the fragment is detached waits and dismisses the next attached view,
     * then is removed.
     */
    override fun close() {
        val closeCommand = CloseCommand()
        closeCommand.apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.close() }
            viewCommands.afterApply(this)
        }
    }

    inner class CloseCommand : ViewCommand<ChangeMaterialDialogView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeMaterialDialogView) {
            mvpView.close()
        }
    }
}
