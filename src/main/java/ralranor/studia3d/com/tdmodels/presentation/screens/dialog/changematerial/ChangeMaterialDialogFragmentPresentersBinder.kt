/*
 * Tells Moxy which presenter field ChangeMaterialDialogFragment has and how to fill it. The single
 * entry asks the fragment's @ProvidePresenter method for the presenter. It then stores that
 * presenter in changeMaterialDialogPresenter through bind.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Moxy locates this class by name: the fragment's class name plus "$$PresentersBinder"
class `ChangeMaterialDialogFragment$$PresentersBinder` : PresenterBinder<ChangeMaterialDialogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChangeMaterialDialogFragment>> {
        val presenters = ArrayList<PresenterField<in ChangeMaterialDialogFragment>>(1)
        presenters.add(ChangeMaterialDialogPresenterBinder())
        return presenters
    }

    inner class ChangeMaterialDialogPresenterBinder :
        PresenterField<ChangeMaterialDialogFragment>("changeMaterialDialogPresenter", null, ChangeMaterialDialogPresenter::class.java) {
        override fun bind(target: ChangeMaterialDialogFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a ChangeMaterialDialogPresenter.
            target.changeMaterialDialogPresenter = presenter as ChangeMaterialDialogPresenter
        }

        override fun providePresenter(delegated: ChangeMaterialDialogFragment): MvpPresenter<*> {
            return delegated.provideChangeMaterialDialogPresenter()
        }
    }

}
