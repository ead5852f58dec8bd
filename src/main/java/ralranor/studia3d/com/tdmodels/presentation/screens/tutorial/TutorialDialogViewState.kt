/*
 * Sits between the presenter and the dialog. Each method wraps its call in a command, records it
 * in the command queue, forwards it to every attached view and then lets the strategy settle the
 * queue.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tutorial

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `TutorialDialogView$$State` : MvpViewState<TutorialDialogView>(), TutorialDialogView {

    public override fun showPageTutorial(layoutResId: Int) {
        val showPageTutorialCommand = ShowPageTutorialCommand(layoutResId)
        // The command is queued before the view check so that, when no view is attached, it stays
        // pending and is applied once a view attaches.
        viewCommands.beforeApply(showPageTutorialCommand)
        if (hasNotView()) {
            return
        }
        for (mvpView: TutorialDialogView in views) {
            mvpView.showPageTutorial(layoutResId)
        }
        // For one-execution commands, this step removes the entry so that it is not applied again.
        viewCommands.afterApply(showPageTutorialCommand)
    }


    public override fun close() {
        val closeCommand: CloseCommand =
            CloseCommand()
        viewCommands.beforeApply(closeCommand)
        if (hasNotView()) {
            return
        }
        for (mvpView: TutorialDialogView in views) {
            mvpView.close()
        }
        viewCommands.afterApply(closeCommand)
    }

    /**
     * Used when pending commands are applied to a newly attached view.
     */
    inner class CloseCommand : ViewCommand<TutorialDialogView>("close", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: TutorialDialogView) {
            mvpView.close()
        }
    }


    /**
     * Keeps the layout id so that a pending page can still be shown later.
     */
    inner class ShowPageTutorialCommand(val layoutResId: Int) : ViewCommand<TutorialDialogView>("showPageTutorial", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: TutorialDialogView) {
            mvpView.showPageTutorial(layoutResId)
        }
    }
}
