package ralranor.studia3d.com.tdmodels.presentation.screens.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives each OrderPresenter its own OrderView$$State, which queues and forwards view commands.
 */
class `OrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OrderView$$State`()
}
