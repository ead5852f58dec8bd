/*
 * Checks the ticket theme sent by the view and, if one is present, asks the support interactor to
 * create a ticket. While the request runs, the view shows progress. One callback posts a refresh
 * event and closes the screen; the other stops progress and shows an error.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.addticket

import ralranor.studia3d.com.tdmodels.domain.interactors.SupportInteractor
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.FragmentTicketEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

@InjectViewState
class AddTicketPresenter : BasePresenter<AddTicketView>() {
    /**
     * Resolved from the kodein container through a delegate.
     */
    private val interactor: SupportInteractor by kodein.instance()

    fun onClickCreateTicket(theme: String?) {
        // Both null and empty show the fill-fields toast; a string of only spaces is not empty, so
        // it goes on to creation.
        if(theme.isNullOrEmpty())
            viewState.showErrorToast()
        else createTicket(theme)
    }

    private fun createTicket(theme: String) {
        viewState.startProgressBar()
        interactor.createTicket(theme).executeSingle({
            // Posted on the default EventBus before close, so listeners refresh their data; this
            // branch leaves progress running because the screen closes.
            EventBus.getDefault().post(FragmentTicketEvent(FragmentEventType.CALLBACK_REFRESH_DATA))
            viewState.close()
        }, {
            // Hides progress again so the user can retry after the error.
            viewState.stopProgressBar()
            viewState.showErrorToast("Произошла ошибка")
        })
    }
}
