/*
 * Connects CustomDialogFragment to its ChangeCountDialogPresenter for Moxy. getPresenterFields
 * lists one field description. Its providePresenter asks the fragment to build a presenter, and
 * its bind writes that presenter into the fragment's changeCountDialogPresenter property.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CustomDialogFragment$$PresentersBinder` : PresenterBinder<CustomDialogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CustomDialogFragment>> {
        val presenters: MutableList<PresenterField<in CustomDialogFragment>> = ArrayList(1)
        presenters.add(ChangeCountDialogPresenterBinder())
        return presenters
    }

    inner class ChangeCountDialogPresenterBinder :
            PresenterField<CustomDialogFragment>(
                    "changeCountDialogPresenter", null, ChangeCountDialogPresenter::class.java) {

        override fun bind(target: CustomDialogFragment?, presenter: MvpPresenter<*>) {
            // Needs a non-null target and a ChangeCountDialogPresenter instance; otherwise the !!
            // or the cast throws.
            target!!.changeCountDialogPresenter = presenter as ChangeCountDialogPresenter
        }

        override fun providePresenter(delegated: CustomDialogFragment) : MvpPresenter<*> {
            return delegated.provideChangeCountDialogPresenter()
        }
    }
}
