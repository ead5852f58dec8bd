/*
 * Connects the fragment's changeCountDialogPresenter field to the library. providePresenter calls
 * the fragment's provideChangeCountDialogPresenter, so the presenter is built from the fragment
 * arguments. bind then stores the resulting presenter into that field, so the field name and
 * presenter class given here must match the fragment's declaration.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChangeCountDialogFragment$$PresentersBinder` : PresenterBinder<ChangeCountDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ChangeCountDialogFragment>> {
        return mutableListOf(ChangeCountDialogPresenterBinder())
    }

    inner class ChangeCountDialogPresenterBinder : PresenterField<ChangeCountDialogFragment>(
        "changeCountDialogPresenter", null, ChangeCountDialogPresenter::class.java
    ) {

        override fun bind(target: ChangeCountDialogFragment, presenter: MvpPresenter<*>) {
            target.changeCountDialogPresenter = presenter as ChangeCountDialogPresenter
        }

        override fun providePresenter(delegated: ChangeCountDialogFragment): MvpPresenter<*> {
            return delegated.provideChangeCountDialogPresenter()
        }
    }
}
