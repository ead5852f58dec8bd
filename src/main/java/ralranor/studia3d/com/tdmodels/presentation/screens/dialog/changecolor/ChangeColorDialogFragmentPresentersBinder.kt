/*
 * Lets Moxy wire ChangeColorDialogFragment to its presenter. getPresenterFields reports a single
 * field. That field's providePresenter asks the fragment to build the presenter from its
 * arguments, and its bind assigns the result to the fragment's changeColorDialogPresenter
 * property.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChangeColorDialogFragment$$PresentersBinder` :
    PresenterBinder<ChangeColorDialogFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ChangeColorDialogFragment>> {
        val presenters = ArrayList<PresenterField<in ChangeColorDialogFragment>>(1)
        presenters.add(ChangeColorDialogPresenterBinder())
        return presenters
    }

    /**
     * The first argument matches the name of the fragment property that bind assigns.
     */
    inner class ChangeColorDialogPresenterBinder : PresenterField<ChangeColorDialogFragment>(
        "changeColorDialogPresenter", null,
        ChangeColorDialogPresenter::class.java
    ) {
        override fun bind(target: ChangeColorDialogFragment, presenter: MvpPresenter<*>?) {
            // The cast relies on the presenter being the one that providePresenter created.
            target.changeColorDialogPresenter = presenter as ChangeColorDialogPresenter
        }

        override fun providePresenter(`delegated`: ChangeColorDialogFragment): MvpPresenter<*> {
            return `delegated`.provideChangeColorDialogPresenter()
        }
    }
}
