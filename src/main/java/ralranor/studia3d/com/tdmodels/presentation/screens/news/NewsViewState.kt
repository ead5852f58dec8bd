/*
 * Implements NewsView by turning each call into a ViewCommand, recording it in viewCommands and
 * forwarding it to every attached view. Every method follows the same order: build the command,
 * beforeApply, stop if no view is attached, call each view, afterApply. A command issued with no
 * view attached stays queued until one attaches, where the command's apply replays it; the nested
 * command classes carry the call arguments for that replay.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.news

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `NewsView$$State` : MvpViewState<NewsView>(), NewsView {

    override fun startProgressBar() {
        val command = StartProgressBarCommand()
        // Recorded before the view check, so a call made while no view is attached is not lost.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves the command queued.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.startProgressBar()
        }
        // Under OneExecutionStateStrategy this drops the delivered command from the queue.
        viewCommands.afterApply(command)
    }

    override fun stopProgressBar() {
        val command = StopProgressBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.stopProgressBar()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorToast(errorMessage: String) {
        val command = ShowErrorToastCommand(errorMessage)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorToast(errorMessage)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorToast() {
        val command = ShowErrorToast1Command()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorToast()
        }
        viewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.close()
        }
        viewCommands.afterApply(command)
    }

    override fun openIntentBrowserInstagram(UrlString: String) {
        val command = OpenIntentBrowserInstagramCommand(UrlString)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openIntentBrowserInstagram(UrlString)
        }
        viewCommands.afterApply(command)
    }

    class OpenIntentBrowserInstagramCommand(val urlString: String) : ViewCommand<NewsView>("openIntentBrowserInstagram", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.openIntentBrowserInstagram(urlString)
        }
    }

    class CloseCommand : ViewCommand<NewsView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.close()
        }
    }

    /**
     * Shares the showErrorToast tag with the one-argument command; a separate class is needed so
     * that replay calls the argument-free overload.
     */
    class ShowErrorToast1Command : ViewCommand<NewsView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.showErrorToast()
        }
    }

    class ShowErrorToastCommand(val errorMessage: String) : ViewCommand<NewsView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.showErrorToast(errorMessage)
        }
    }

    class StopProgressBarCommand : ViewCommand<NewsView>("stopProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.stopProgressBar()
        }
    }

    class StartProgressBarCommand : ViewCommand<NewsView>("startProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.startProgressBar()
        }
    }
}
