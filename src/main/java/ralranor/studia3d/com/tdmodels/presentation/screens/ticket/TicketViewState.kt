/*
 * Relays each TicketView call from the presenter to whatever views are attached, recording it as a
 * command so that a call made while no view is attached can be delivered later. Every method
 * follows one order: build a command holding the arguments, pass it to viewCommands.beforeApply,
 * stop if there is no view, call the same method on each view, then pass it to afterApply. Under
 * the one-execution strategy named on every command, beforeApply queues the command and afterApply
 * removes it, so only calls that found no view stay queued.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.ticket

import ralranor.studia3d.com.tdmodels.domain.models.Message
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by this exact class name
class `TicketView$$State` : MvpViewState<TicketView>() , TicketView {

    /**
     * Replays startProgressBar on a view that attaches while this command is still queued; the
     * first constructor argument names the method being replayed.
     */
    inner class StartProgressBarCommand : ViewCommand<TicketView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.startProgressBar()
        }
    }

    override fun startProgressBar() {
        val command = StartProgressBarCommand()
        // Queuing happens before the view check, so a call made with no view attached is not lost.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which leaves the command queued for the next view to
        // attach.
        if (hasNotView()) return

        // The non-null assertion relies on hasNotView having just returned false.
        for (view in views!!) {
            view.startProgressBar()
        }

        // Reached only after every attached view has handled the call; the command then leaves the
        // queue, so a later attach does not start the progress bar again.
        viewCommands.afterApply(command)
    }

    inner class StopProgressBarCommand : ViewCommand<TicketView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.stopProgressBar()
        }
    }

    override fun stopProgressBar() {
        val command = StopProgressBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.stopProgressBar()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Captures the message text so that a replay shows the same toast the presenter asked for.
     */
    inner class ShowErrorToastCommand(val errorMessage: String) : ViewCommand<TicketView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.showErrorToast(errorMessage)
        }
    }

    override fun showErrorToast(errorMessage: String) {
        val command = ShowErrorToastCommand(errorMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.showErrorToast(errorMessage)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorDialogCommand : ViewCommand<TicketView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.showErrorDialog()
        }
    }

    override fun showErrorDialog() {
        val command = ShowErrorDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.showErrorDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the list object that was passed in rather than a copy, and gives that same object to
     * the view on replay.
     */
    inner class SetMessagesListCommand(val messagesList: List<Message>) : ViewCommand<TicketView>("setMessagesList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.setMessagesList(messagesList)
        }
    }

    override fun setMessagesList(messagesList: List<Message>) {
        val command = SetMessagesListCommand(messagesList)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.setMessagesList(messagesList)
        }

        viewCommands.afterApply(command)
    }

    inner class CloseCommand : ViewCommand<TicketView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.close()
        }
    }

    /**
     * A close issued while no view is attached stays queued and closes the screen as soon as a
     * view attaches.
     */
    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.close()
        }

        viewCommands.afterApply(command)
    }

    inner class StartNewMessageCommand : ViewCommand<TicketView>("startNewMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.startNewMessage()
        }
    }

    override fun startNewMessage() {
        val command = StartNewMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.startNewMessage()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowFilesManagerCommand : ViewCommand<TicketView>("showFilesManager", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.showFilesManager()
        }
    }

    override fun showFilesManager() {
        val command = ShowFilesManagerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.showFilesManager()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowUrlScreenCommand(val urlBrowser: String) : ViewCommand<TicketView>("showUrlScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.showUrlScreen(urlBrowser)
        }
    }

    override fun showUrlScreen(urlBrowser: String) {
        val command = ShowUrlScreenCommand(urlBrowser)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.showUrlScreen(urlBrowser)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds both arguments so that a replay passes the URL and the file name in the same order as
     * the original call.
     */
    inner class GetDownloadFileCommand(val urlBrowser: String, val nameFile: String) : ViewCommand<TicketView>("getDownloadFile", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.getDownloadFile(urlBrowser, nameFile)
        }
    }

    override fun getDownloadFile(urlBrowser: String, nameFile: String) {
        val command = GetDownloadFileCommand(urlBrowser, nameFile)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.getDownloadFile(urlBrowser, nameFile)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries the requested visibility; if several of these calls queue while no view is attached,
     * each one is replayed in turn.
     */
    inner class IsVisibleButtonSendCommand(val isVisible: Boolean) : ViewCommand<TicketView>("isVisibleButtonSend", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.isVisibleButtonSend(isVisible)
        }
    }

    override fun isVisibleButtonSend(isVisible: Boolean) {
        val command = IsVisibleButtonSendCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.isVisibleButtonSend(isVisible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A new instance is created on every call, as with the other commands that take no arguments,
     * so two queued calls become two separate entries.
     */
    inner class ShowLoadFileDialogCommand : ViewCommand<TicketView>("showLoadFileDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TicketView) {
            mvpView.showLoadFileDialog()
        }
    }

    override fun showLoadFileDialog() {
        val command = ShowLoadFileDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views!!) {
            view.showLoadFileDialog()
        }

        viewCommands.afterApply(command)
    }
}
