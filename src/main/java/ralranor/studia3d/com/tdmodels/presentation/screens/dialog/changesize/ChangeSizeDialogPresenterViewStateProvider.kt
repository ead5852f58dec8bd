/*
 * Supplies Moxy with the view state for ChangeSizeDialogPresenter, returning a new
 * ChangeSizeDialogView2$$State on each call.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeSizeDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeSizeDialogView2$$State`()
    }

}
