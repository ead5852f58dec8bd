/*
 * Stands in for the attached LoginView on the presenter's side and records each call as a command,
 * so Moxy can deliver it to views that attach later. Every method follows the same order: wrap the
 * arguments in the matching inner command, register it with viewCommands, and return if no view is
 * attached. Otherwise it forwards the call to all attached views and then marks the command
 * applied. The inner command classes hold the arguments and replay the same call through apply.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.login

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `LoginView$$State` : MvpViewState<LoginView>(), LoginView{
    override fun startProgressBar() {
        val command = StartProgressBarCommand()
        // Registering before the view check means the command is queued even when no view is
        // attached; the early return then skips afterApply, so it stays pending.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.startProgressBar() }

        // Lets the one-execution strategy remove the command, so it is not replayed to the next
        // view.
        viewCommands.afterApply(command)
    }

    override fun stopProgressBar() {
        val command = StopProgressBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.stopProgressBar() }

        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(type : Int) {
        val command = ShowErrorDialogCommand(type)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorDialog(type) }

        viewCommands.afterApply(command)
    }

    override fun showSmsCodeFields() {
        val command = ShowSmsCodeFieldsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSmsCodeFields() }

        viewCommands.afterApply(command)
    }

    override fun setInitalLabels(titleString: String, titleButton: String) {
        val command = SetInitalLabelsCommand(titleString, titleButton)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setInitalLabels(titleString, titleButton) }

        viewCommands.afterApply(command)
    }




    inner class StartProgressBarCommand: ViewCommand<LoginView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view : LoginView) = view.startProgressBar()
    }

    inner class StopProgressBarCommand: ViewCommand<LoginView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view : LoginView) = view.stopProgressBar()
    }

    inner class ShowErrorDialogCommand(val type : Int): ViewCommand<LoginView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view : LoginView) = view.showErrorDialog(type)
    }

    inner class ShowSmsCodeFieldsCommand: ViewCommand<LoginView>("showSmsCodeFields", OneExecutionStateStrategy::class.java) {
        override fun apply(view : LoginView) = view.showSmsCodeFields()
    }

    /**
     * Keeps both labels so a delayed apply passes the same strings.
     */
    inner class SetInitalLabelsCommand(val titleString: String, val titleButton: String): ViewCommand<LoginView>("setInitalLabels", OneExecutionStateStrategy::class.java) {
        override fun apply(view : LoginView) = view.setInitalLabels(titleString, titleButton)
    }




}
