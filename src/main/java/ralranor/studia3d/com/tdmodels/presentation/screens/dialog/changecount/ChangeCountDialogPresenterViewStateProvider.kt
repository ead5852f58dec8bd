package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeCountDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each presenter gets its own new view-state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeCountDialogView$$State`()
    }
}
