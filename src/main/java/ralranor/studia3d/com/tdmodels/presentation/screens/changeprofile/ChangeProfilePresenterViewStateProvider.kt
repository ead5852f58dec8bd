/*
 * Gives Moxy a new ChangeProfileView$$State on each call, which serves as the presenter's
 * viewState.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.changeprofile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeProfilePresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeProfileView$$State`()
    }
}
