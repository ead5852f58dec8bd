/*
 * Gives Moxy a new ChangeColorDialogView$$State on each call, to be used as the presenter's view
 * state.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeColorDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeColorDialogView$$State`()
    }
}
