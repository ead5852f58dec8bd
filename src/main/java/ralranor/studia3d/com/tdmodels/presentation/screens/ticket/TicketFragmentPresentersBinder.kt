/*
 * Wires TicketFragment's ticketPresenter property for Moxy. getPresenterFields reports a single
 * field binder. Its providePresenter delegates to the fragment's provideTicketPresenter, and its
 * bind stores the resulting presenter into the lateinit field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.ticket

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TicketFragment$$PresentersBinder` : PresenterBinder<TicketFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TicketFragment>> {
        val presenters: MutableList<PresenterField<in TicketFragment>> =
                ArrayList(1)
        presenters.add(TicketPresenterBinder())
        return presenters
    }

    inner class TicketPresenterBinder :
            PresenterField<TicketFragment>("ticketPresenter", null, TicketPresenter::class.java) {
        override fun bind(
            target: TicketFragment,
            presenter: MvpPresenter<*>?
        ) {
            // The cast throws if Moxy passes anything other than a TicketPresenter.
            target.ticketPresenter = presenter as TicketPresenter
        }

        override fun providePresenter(delegated: TicketFragment): MvpPresenter<*> {
            return delegated.provideTicketPresenter()
        }


    }

}
