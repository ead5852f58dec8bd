/*
 * Supplies the view-state object through which TutorialDialogPresenter sends every command to its
 * view.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tutorial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TutorialDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TutorialDialogView$$State`()
}
