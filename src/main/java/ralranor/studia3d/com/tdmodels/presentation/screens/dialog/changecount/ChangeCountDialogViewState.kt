/*
 * Relays each ChangeCountDialogView call from the presenter to attached views through the
 * viewCommands queue, wrapping the arguments in a command so a call made while detached can run
 * later. The order in each method is fixed. beforeApply queues the command, and a detached state
 * returns and leaves it queued for the next attach. Otherwise every attached view gets the call,
 * and afterApply removes it, since all three commands use OneExecutionStateStrategy.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeCountDialogView$$State` : MvpViewState<ChangeCountDialogView>(), ChangeCountDialogView {

    override fun setSizeCountText(newCount: String?) {
        val setSizeCountTextCommand = SetSizeCountTextCommand(newCount)
        viewCommands.beforeApply(setSizeCountTextCommand)

        // With no view attached, the starting count from the presenter waits here and is shown
        // once when the dialog view attaches.
        if (hasNotView()) return

        views.forEach { it.setSizeCountText(newCount) }

        viewCommands.afterApply(setSizeCountTextCommand)
    }

    override fun showToast(message: String) {
        val showToastCommand = ShowToastCommand(message)
        viewCommands.beforeApply(showToastCommand)

        if (hasNotView()) return

        views.forEach { it.showToast(message) }

        viewCommands.afterApply(showToastCommand)
    }

    override fun close() {
        val closeCommand = CloseCommand()
        viewCommands.beforeApply(closeCommand)

        if (hasNotView()) return

        views.forEach { it.close() }

        viewCommands.afterApply(closeCommand)
    }

    inner class SetSizeCountTextCommand(val newCount: String?) :
        ViewCommand<ChangeCountDialogView>(
            "setSizeCountText",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: ChangeCountDialogView) {
            mvpView.setSizeCountText(newCount)
        }
    }

    inner class ShowToastCommand(val message: String) :
        ViewCommand<ChangeCountDialogView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ChangeCountDialogView) {
            mvpView.showToast(message)
        }
    }

    inner class CloseCommand :
        ViewCommand<ChangeCountDialogView>("close", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ChangeCountDialogView) {
            mvpView.close()
        }
    }
}
