package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by name: the presenter's class name plus "$$ViewStateProvider"
class `ChangeMaterialDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets its own state, which queues commands sent while no view is attached.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeMaterialDialogView$$State`()
    }
}
