/*
 * Supplies Moxy with a new StoriesView$$State, the command recorder placed between
 * StoriesPresenter and its attached views.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.stories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StoriesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `StoriesView$$State`()
}
