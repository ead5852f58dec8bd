package ralranor.studia3d.com.tdmodels.presentation.screens.ticket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this by the presenter's name and gives each TicketPresenter its own TicketView$$State.
 */
class `TicketPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TicketView$$State`()
}
