/*
 * Supplies StartView$$State as the view state that StartPresenter's viewState calls pass through.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.start

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StartPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `StartView$$State`()
    }
}
