/*
 * Gives Moxy a new NewsView$$State on every getViewState call, the object that relays and records
 * NewsView commands.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.news

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NewsPresenter$$ViewStateProvider`  : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> =  `NewsView$$State`()


}
