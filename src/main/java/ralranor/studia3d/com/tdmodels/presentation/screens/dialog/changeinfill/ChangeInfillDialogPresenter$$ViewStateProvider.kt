/*
 * Supplies the presenter's view state: a fresh ChangeInfillDialogView$$State that queues and
 * replays commands for the dialog.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeInfillDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeInfillDialogView$$State`()
    }
}
