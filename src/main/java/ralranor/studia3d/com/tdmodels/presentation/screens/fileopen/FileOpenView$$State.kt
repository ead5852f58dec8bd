/*
 * Stands between FileOpenPresenter and any attached FileOpenView. Each method wraps its call in a
 * ViewCommand, records it with viewCommands.beforeApply, forwards the call to every attached view,
 * and then calls afterApply. All six methods follow this same pattern, and every command uses
 * OneExecutionStateStrategy, so each navigation action reaches a view once.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.fileopen

import android.net.Uri

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `FileOpenView$$State` : MvpViewState<FileOpenView>(), FileOpenView {
    override fun showAuthScreen() {
        val showAuthScreenCommand = ShowAuthScreenCommand()
        // Recording comes first, so the command is kept even when no view is attached at this
        // moment.
        viewCommands.beforeApply(showAuthScreenCommand)
        // With no view attached the method returns here and skips afterApply. The recorded command
        // stays queued, and Moxy applies it when a view next attaches, for example after the
        // activity is recreated.
        if (hasNotView()) return
        // views can hold more than one attached view, and each one receives the call.
        for (view in views) {
            view.showAuthScreen()
        }
        // Under OneExecutionStateStrategy, afterApply drops the command once it has run, so a view
        // that reattaches later does not navigate again.
        viewCommands.afterApply(showAuthScreenCommand)
    }

    override fun showLoginScreen() {
        val showLoginScreenCommand = ShowLoginScreenCommand()
        viewCommands.beforeApply(showLoginScreenCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showLoginScreen()
        }
        viewCommands.afterApply(showLoginScreenCommand)
    }

    override fun showRegistrationScreen() {
        val showRegistrationScreenCommand = ShowRegistrationScreenCommand()
        viewCommands.beforeApply(showRegistrationScreenCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showRegistrationScreen()
        }
        viewCommands.afterApply(showRegistrationScreenCommand)
    }

    override fun showHomeScreen() {
        val showHomeScreenCommand = ShowHomeScreenCommand()
        viewCommands.beforeApply(showHomeScreenCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showHomeScreen()
        }
        viewCommands.afterApply(showHomeScreenCommand)
    }

    override fun showHomeScreenWithUri(uriFileData: Uri?) {
        // The Uri is stored in the command so that a later replay delivers the same value.
        val showHomeScreenWithUriCommand = ShowHomeScreenWithUriCommand(uriFileData)
        viewCommands.beforeApply(showHomeScreenWithUriCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showHomeScreenWithUri(uriFileData)
        }
        viewCommands.afterApply(showHomeScreenWithUriCommand)
    }

    override fun closeScreen() {
        val closeScreenCommand = CloseScreenCommand()
        viewCommands.beforeApply(closeScreenCommand)
        if (hasNotView()) return
        for (view in views) {
            view.closeScreen()
        }
        viewCommands.afterApply(closeScreenCommand)
    }

    /**
     * Each command is tagged with its method name and calls that same view method when Moxy
     * applies it to a view.
     */
    inner class ShowAuthScreenCommand : ViewCommand<FileOpenView>("showAuthScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FileOpenView) {
            mvpView.showAuthScreen()
        }
    }

    inner class ShowLoginScreenCommand : ViewCommand<FileOpenView>("showLoginScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FileOpenView) {
            mvpView.showLoginScreen()
        }
    }

    inner class ShowRegistrationScreenCommand : ViewCommand<FileOpenView>("showRegistrationScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FileOpenView) {
            mvpView.showRegistrationScreen()
        }
    }

    inner class ShowHomeScreenCommand : ViewCommand<FileOpenView>("showHomeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FileOpenView) {
            mvpView.showHomeScreen()
        }
    }

    /**
     * The only command with a payload: it keeps the Uri from the original call and passes it on
     * unchanged.
     */
    inner class ShowHomeScreenWithUriCommand(val uriFileData: Uri?) : ViewCommand<FileOpenView>("showHomeScreenWithUri", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FileOpenView) {
            mvpView.showHomeScreenWithUri(uriFileData)
        }
    }

    inner class CloseScreenCommand : ViewCommand<FileOpenView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FileOpenView) {
            mvpView.closeScreen()
        }
    }

}
