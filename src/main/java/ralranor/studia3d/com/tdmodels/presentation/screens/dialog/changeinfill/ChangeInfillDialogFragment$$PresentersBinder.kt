/*
 * Lets the Moxy delegate create and inject the fragment's one presenter. getPresenterFields
 * reports a single field. Its providePresenter asks the fragment to build the presenter from its
 * arguments, and its bind stores the result in the fragment's changeInfillDialogPresenter
 * property.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChangeInfillDialogFragment$$PresentersBinder` : PresenterBinder<ChangeInfillDialogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChangeInfillDialogFragment>> {
        val presenters = ArrayList<PresenterField<in ChangeInfillDialogFragment>>(1)
        presenters.add(ChangeInfillDialogPresenterBinder())
        return presenters
    }

    inner class ChangeInfillDialogPresenterBinder : PresenterField<ChangeInfillDialogFragment>(
        "changeInfillDialogPresenter",
        null,
        ChangeInfillDialogPresenter::class.java
    ) {
        /**
         * The cast relies on the presenter coming from providePresenter below. This assignment is
         * what fills the lateinit field that the fragment's listeners read.
         */
        override fun bind(target: ChangeInfillDialogFragment, presenter: MvpPresenter<*>) {
            target.changeInfillDialogPresenter = presenter as ChangeInfillDialogPresenter
        }

        override fun providePresenter(delegated: ChangeInfillDialogFragment): MvpPresenter<*> {
            return delegated.provideChangeInfillDialogPresenter()
        }
    }
}
