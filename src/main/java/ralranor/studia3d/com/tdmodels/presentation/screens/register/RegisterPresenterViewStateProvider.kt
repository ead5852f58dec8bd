/*
 * Supplies RegisterPresenter's view state, a new RegisterView$$State, through which viewState
 * commands reach the fragment.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.register

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegisterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RegisterView$$State`()
    }
}
