/*
 * Connects the fragment's addTicketPresenter field to Moxy. Moxy asks this binder for the field
 * list, creates the presenter through the fragment's provider method, and then writes the
 * presenter back into the field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.addticket

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AddTicketFragment$$PresentersBinder` : PresenterBinder<AddTicketFragment>() {

    class AddTicketPresenterBinder :
            PresenterField<AddTicketFragment>("addTicketPresenter", null, AddTicketPresenter::class.java) {
        override fun bind(target: AddTicketFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field entry declares AddTicketPresenter as its class.
            target.addTicketPresenter = presenter as AddTicketPresenter
        }

        override fun providePresenter(delegated: AddTicketFragment): MvpPresenter<*> {
            return delegated.provideAddTicketPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in AddTicketFragment>> {
        // The list has one entry because the fragment has a single injected presenter.
        val presenters = ArrayList<PresenterField<in AddTicketFragment>>(1)
        presenters.add(AddTicketPresenterBinder())
        return presenters
    }
}
