/*
 * Sits between SplashPresenter and the attached SplashViews. Each call is wrapped in a command
 * that holds its arguments and is offered to viewCommands. The command is applied to every
 * attached view and then reported back, so the queue's strategy can decide whether to keep it. The
 * command classes let a queued call be replayed later through apply.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.splash

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SplashView$$State` : MvpViewState<SplashView>(), SplashView {
    override fun showHomeScreen(id: String?, id2: String?, id3: String?) {
        val command = ShowHomeScreenCommand(id, id2, id3)
        viewCommands.beforeApply(command)

        // With no view attached, the method returns after beforeApply and skips afterApply, so the
        // command stays queued for a view that attaches later.
        if (hasNotView()) {
            return
        } else {

            for (view in views) {
                view.showHomeScreen(id, id2, id3)
            }
        }

        // Under the one-execution strategy this drops the command once it has run, so a later view
        // does not receive it again.
        viewCommands.afterApply(command)
    }

    override fun showToastMessage(message: String?) {
        val command = ShowToastMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {

            for (view in views) {
                view.showToastMessage(message)
            }
        }

        viewCommands.afterApply(command)
    }

    override fun showAuthScreen() {
        val command = ShowAuthScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {

            for (view in views) {
                view.showAuthScreen()
            }
        }

        viewCommands.afterApply(command)
    }

    /**
     * The init block stores the arguments in fields, so apply can repeat the exact call later.
     */
    inner class ShowHomeScreenCommand(id: String?, id2: String?, id3: String?) : ViewCommand<SplashView>("showHomeScreen", OneExecutionStateStrategy::class.java) {
        val id: String?
        val id2: String?
        val id3: String?
        override fun apply(mvpView: SplashView) {
            mvpView.showHomeScreen(id, id2, id3)
        }


        init {
            this.id = id
            this.id2 = id2
            this.id3 = id3
        }
    }

    inner class ShowToastMessageCommand(message: String?) : ViewCommand<SplashView>("showToastMessage", OneExecutionStateStrategy::class.java) {
        val message: String?
        override fun apply(mvpView: SplashView) {
            mvpView.showToastMessage(message)
        }


        init {
            this.message = message
        }
    }

    inner class ShowAuthScreenCommand : ViewCommand<SplashView>("showAuthScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SplashView) {
            mvpView.showAuthScreen()
        }
    }
}
