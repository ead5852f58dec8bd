/*
 * Gives Moxy a fresh CountryView$$State, the command queue for this presenter's views.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.country

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CountryPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CountryView$$State`()
}
