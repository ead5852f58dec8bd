/*
 * Stands between StartPresenter and the attached StartView. Each StartView method here wraps the
 * call in a command object, lets the command queue record it, forwards it to every attached view,
 * then lets the queue drop it. With OneExecutionStateStrategy a command therefore stays queued
 * only while no view is attached, and Moxy applies it through the command's apply on the next
 * attach. All nine methods follow this pattern and differ only in the StartView method they
 * forward.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.start

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `StartView$$State` : MvpViewState<StartView>(), StartView {

    override fun showAuthScreen() {

        val showAuthScreenCommand = ShowAuthScreenCommand()
        // beforeApply must come before the view check, because it is what keeps the command queued
        // when nothing is attached.
        viewCommands.beforeApply(showAuthScreenCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAuthScreen()
        }

        // afterApply after delivery lets the one-execution strategy remove the command, so a later
        // attach does not show auth again.
        viewCommands.afterApply(showAuthScreenCommand)
    }

    inner class ShowAuthScreenCommand : ViewCommand<StartView>("showAuthScreen", OneExecutionStateStrategy::class.java) {

        /**
         * Moxy calls this when it replays the queued command onto a newly attached view.
         */
        override fun apply(mvpView: StartView) {
            mvpView.showAuthScreen()
        }
    }

    override fun showLoginScreen() {

        val showLoginScreenCommand = ShowLoginScreenCommand()
        viewCommands.beforeApply(showLoginScreenCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoginScreen()
        }

        // The early return above skips this, which leaves the login command queued for the next
        // view.
        viewCommands.afterApply(showLoginScreenCommand)
    }

    inner class ShowLoginScreenCommand : ViewCommand<StartView>("showLoginScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: StartView) {
            mvpView.showLoginScreen()
        }
    }

    override fun showRegistrationScreen() {

        val showRegistrationScreenCommand = ShowRegistrationScreenCommand()
        viewCommands.beforeApply(showRegistrationScreenCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRegistrationScreen()
        }

        viewCommands.afterApply(showRegistrationScreenCommand)
    }

    /**
     * The strategy class passed here decides how the queue treats this command in beforeApply and
     * afterApply.
     */
    inner class ShowRegistrationScreenCommand : ViewCommand<StartView>("showRegistrationScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: StartView) {
            mvpView.showRegistrationScreen()
        }
    }


    override fun showRegistrationPartTwoScreen() {

        val showRegistrationPartTwoScreenCommand = ShowRegistrationPartTwoScreenCommand()
        viewCommands.beforeApply(showRegistrationPartTwoScreenCommand)

        if (hasNotView()) {
            return
        }

        // Every attached view gets the call, so each one adds its own registration fragment.
        for (view in views) {
            view.showRegistrationPartTwoScreen()
        }

        viewCommands.afterApply(showRegistrationPartTwoScreenCommand)
    }

    inner class ShowRegistrationPartTwoScreenCommand : ViewCommand<StartView>("showRegistrationPartTwoScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: StartView) {
            mvpView.showRegistrationPartTwoScreen()
        }
    }


    override fun showHomeScreen() {

        val showHomeScreenCommand = ShowHomeScreenCommand()
        viewCommands.beforeApply(showHomeScreenCommand)

        // Example: a CALLBACK_HOME_SCREEN event arriving between the old activity's detach and the
        // new one's attach returns here. When the new activity attaches,
        // ShowHomeScreenCommand.apply starts the main screen once.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showHomeScreen()
        }

        viewCommands.afterApply(showHomeScreenCommand)
    }

    inner class ShowHomeScreenCommand : ViewCommand<StartView>("showHomeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: StartView) {
            mvpView.showHomeScreen()
        }
    }

    override fun closeScreen() {

        val closeScreenCommand = CloseScreenCommand()
        viewCommands.beforeApply(closeScreenCommand)

        if (hasNotView()) {
            return
        }

        // As with the other commands, a closeScreen made while detached finishes the next activity
        // that attaches.
        for (view in views) {
            view.closeScreen()
        }

        viewCommands.afterApply(closeScreenCommand)
    }


    inner class CloseScreenCommand : ViewCommand<StartView>("closeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: StartView) {
            mvpView.closeScreen()
        }
    }

    override fun showTypeNewPassPassScreen() {

        val showTypeNewPassPassScreenCommand = ShowTypeNewPassPassScreenCommand()
        viewCommands.beforeApply(showTypeNewPassPassScreenCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTypeNewPassPassScreen()
        }

        viewCommands.afterApply(showTypeNewPassPassScreenCommand)
    }

    inner class ShowTypeNewPassPassScreenCommand : ViewCommand<StartView>("showTypeNewPassPassScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: StartView) {
            mvpView.showTypeNewPassPassScreen()
        }
    }

    override fun showRequestSMSPassScreen() {

        val showRequestSMSPassScreenCommand = ShowRequestSMSPassScreenCommand()
        viewCommands.beforeApply(showRequestSMSPassScreenCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRequestSMSPassScreen()
        }

        viewCommands.afterApply(showRequestSMSPassScreenCommand)
    }

    inner class ShowRequestSMSPassScreenCommand : ViewCommand<StartView>("showRequestSMSPassScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: StartView) {
            mvpView.showRequestSMSPassScreen()
        }
    }

    override fun showEnterEmailScreen() {

        val showEnterEmailScreenCommand = ShowEnterEmailScreenCommand()
        // Once the command is delivered and released, a later recreation does not add a second
        // email-entry fragment; the activity's fragment manager restores the one already added.
        viewCommands.beforeApply(showEnterEmailScreenCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEnterEmailScreen()
        }

        viewCommands.afterApply(showEnterEmailScreenCommand)
    }

    inner class ShowEnterEmailScreenCommand : ViewCommand<StartView>("showEnterEmailScreen", OneExecutionStateStrategy::class.java) {

        /**
         * apply calls the view directly rather than this class's method, so replaying a command
         * does not queue it again.
         */
        override fun apply(mvpView: StartView) {
            mvpView.showEnterEmailScreen()
        }
    }


}
