/*
 * Queues and forwards each AddTicketView call, so callers can reach the view whether or not one is
 * attached. Each method wraps its call in a command and registers it with viewCommands. Only when
 * a view is attached does the method invoke the call on every view and then call afterApply. Every
 * command uses OneExecutionStateStrategy, so a call made with no view waits in the queue and is
 * replayed once when a view attaches.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.addticket

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddTicketView$$State` : MvpViewState<AddTicketView>(), AddTicketView {

    override fun startProgressBar() {
        val command = StartProgressBarCommand()
        // beforeApply must run before the attachment check, or a call made while no view is
        // attached would be lost instead of waiting for the next view.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.startProgressBar() }
        // Under the one-execution strategy, afterApply drops the command, so a view attaching
        // later does not replay it.
        viewCommands.afterApply(command)
    }

    override fun stopProgressBar() {
        val command = StopProgressBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.stopProgressBar() }
        viewCommands.afterApply(command)
    }

    override fun showErrorToast(errorMessage: String) {
        val command = ShowErrorToastCommand(errorMessage)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showErrorToast(errorMessage) }
        viewCommands.afterApply(command)
    }

    override fun showErrorToast() {
        val command = ShowErrorToast1Command()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showErrorToast() }
        viewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.close() }
        viewCommands.afterApply(command)
    }

    inner class CloseCommand : ViewCommand<AddTicketView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddTicketView) {
            mvpView.close()
        }
    }

    /**
     * This shares the "showErrorToast" tag with the overload below, but the one-execution strategy
     * ignores tags, so both commands queue independently.
     */
    inner class ShowErrorToast1Command : ViewCommand<AddTicketView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddTicketView) {
            mvpView.showErrorToast()
        }
    }

    inner class ShowErrorToastCommand(val errorMessage: String) : ViewCommand<AddTicketView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddTicketView) {
            mvpView.showErrorToast(errorMessage)
        }
    }

    inner class StopProgressBarCommand : ViewCommand<AddTicketView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddTicketView) {
            mvpView.stopProgressBar()
        }
    }

    inner class StartProgressBarCommand : ViewCommand<AddTicketView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddTicketView) {
            mvpView.startProgressBar()
        }
    }
}
