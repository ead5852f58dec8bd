/*
 * Connects CustomDlgBuy to a ChangeCountDialogPresenter for Moxy through one field description.
 * providePresenter hands creation to the dialog's provideChangeCountDialogPresenter, and bind
 * assigns the result to its changeCountDialogPresenter property.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CustomDlgBuy$$PresentersBinder` : PresenterBinder<CustomDlgBuy>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CustomDlgBuy>> {
        val presenters: MutableList<PresenterField<in CustomDlgBuy>> = ArrayList(1)
        presenters.add(ChangeCountDialogPresenterBinder())
        return presenters
    }

    inner class ChangeCountDialogPresenterBinder :
            PresenterField<CustomDlgBuy>(
                    "changeCountDialogPresenter", null, ChangeCountDialogPresenter::class.java) {

        override fun bind(target: CustomDlgBuy?, presenter: MvpPresenter<*>) {
            // Throws if the target is null or the presenter is of another class.
            target!!.changeCountDialogPresenter = presenter as ChangeCountDialogPresenter
        }

        override fun providePresenter(delegated: CustomDlgBuy) : MvpPresenter<*> {
            return delegated.provideChangeCountDialogPresenter()
        }
    }
}
