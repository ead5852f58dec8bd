/*
 * Supplies Moxy with the view state object through which AddTicketPresenter's viewState calls
 * reach AddTicketView.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.addticket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddTicketPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh AddTicketView$$State instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AddTicketView$$State`()
}
