/*
 * Gives Moxy a fresh FileOpenView$$State, the view state through which FileOpenPresenter's
 * commands reach its view.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.fileopen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FileOpenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FileOpenView$$State`()
    }

}
