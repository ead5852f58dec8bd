package ralranor.studia3d.com.tdmodels.presentation.screens.addticket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddTicketPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a fresh AddTicketViewState instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = AddTicketViewState()
}
