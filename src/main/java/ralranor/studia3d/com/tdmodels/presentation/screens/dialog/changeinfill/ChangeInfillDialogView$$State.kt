/*
 * Sits between the presenter and the fragment. Each view call becomes a command that is recorded,
 * applied to every attached view, and then kept or dropped by its strategy. With no view attached,
 * a command only waits in the queue and is applied on the next attach. The list command replaces
 * any earlier one and stays, while each other command is removed once it has run.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeInfillDialogView$$State` : MvpViewState<ChangeInfillDialogView>(), ChangeInfillDialogView {
    override fun setInfillList(colorDataDataList: List<Int>?) {
        val setInfillListCommand = SetInfillListCommand(colorDataDataList)
        // beforeApply records the command according to its strategy before any view sees it. That
        // record is what allows replay when hasNotView returns early.
        viewCommands.beforeApply(setInfillListCommand)
        // Returning here skips afterApply, so even a one-shot command stays queued until a view
        // attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setInfillList(colorDataDataList)
        }
        // The command is kept, so a recreated view receives the list again.
        viewCommands.afterApply(setInfillListCommand)
    }

    override fun updateInfillData(index: Int?) {
        val updateInfillDataCommand = UpdateInfillDataCommand(index)
        viewCommands.beforeApply(updateInfillDataCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateInfillData(index)
        }
        // For this one-shot command, afterApply removes it from the queue, so a recreated dialog
        // does not clear backgrounds again.
        viewCommands.afterApply(updateInfillDataCommand)
    }

    override fun setSelectChoice(position: Int?) {
        val setSelectChoiceCommand = SetSelectChoiceCommand(position)
        viewCommands.beforeApply(setSelectChoiceCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setSelectChoice(position)
        }
        viewCommands.afterApply(setSelectChoiceCommand)
    }

    override fun showToast(message: String?) {
        val showToastCommand = ShowToastCommand(message)
        viewCommands.beforeApply(showToastCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showToast(message)
        }
        viewCommands.afterApply(showToastCommand)
    }

    override fun showUrlScreen(urlBrowser: String?) {
        val showUrlScreenCommand = ShowUrlScreenCommand(urlBrowser)
        viewCommands.beforeApply(showUrlScreenCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showUrlScreen(urlBrowser)
        }
        viewCommands.afterApply(showUrlScreenCommand)
    }

    override fun close() {
        val closeCommand = CloseCommand()
        viewCommands.beforeApply(closeCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.close()
        }
        viewCommands.afterApply(closeCommand)
    }

    /**
     * The string is the command's tag, and the strategy class decides how the queue keeps it.
     * close runs once and is not replayed on recreation.
     */
    inner class CloseCommand: ViewCommand<ChangeInfillDialogView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeInfillDialogView) {
            mvpView.close()
        }
    }

    /**
     * Holds the argument so a queued command can be applied later with the value given at call
     * time.
     */
    inner class ShowUrlScreenCommand(val urlBrowser: String?): ViewCommand<ChangeInfillDialogView>("showUrlScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeInfillDialogView) {
            mvpView.showUrlScreen(urlBrowser)
        }
    }

    inner class ShowToastCommand(val message: String?) : ViewCommand<ChangeInfillDialogView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeInfillDialogView) {
            mvpView.showToast(message)
        }
    }

    inner class SetSelectChoiceCommand(val position: Int?) : ViewCommand<ChangeInfillDialogView>("setSelectChoice", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeInfillDialogView) {
            mvpView.setSelectChoice(position)
        }
    }

    inner class UpdateInfillDataCommand(val index: Int?) : ViewCommand<ChangeInfillDialogView>("updateInfillData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeInfillDialogView) {
            mvpView.updateInfillData(index)
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier SetInfillListCommand from the queue when this one
     * is added, so only the latest list is replayed.
     */
    inner class SetInfillListCommand(val colorDataDataList: List<Int>?) : ViewCommand<ChangeInfillDialogView>("setInfillList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ChangeInfillDialogView) {
            mvpView.setInfillList(colorDataDataList)
        }
    }
}
