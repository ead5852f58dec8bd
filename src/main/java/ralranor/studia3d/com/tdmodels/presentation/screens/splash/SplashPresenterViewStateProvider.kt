/*
 * Gives Moxy a new SplashView$$State, through which SplashPresenter's viewState calls pass.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SplashView$$State`()
    }
}
