package ralranor.studia3d.com.tdmodels.presentation.screens.support

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by the presenter's name plus "$$ViewStateProvider"
class `SupportPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state, with no commands queued, on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SupportView$$State`()
    }
}
