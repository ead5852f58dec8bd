/*
 * Gives AuthPresenter a new AuthView$$State each time Moxy asks for its view state.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.auth

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AuthView$$State`()
    }
}
