/*
 * Gives Moxy the generated view state that stores the view commands TdModelPresenter sends.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TdModelPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TdModelView$$State`()
    }
}
