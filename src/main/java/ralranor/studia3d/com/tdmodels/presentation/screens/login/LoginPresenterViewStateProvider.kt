package ralranor.studia3d.com.tdmodels.presentation.screens.login

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives each LoginPresenter a new LoginView$$State to hold its commands.
 */
class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoginView$$State`()
    }
}
