/*
 * Connects TutorialDialogFragment to its presenter for Moxy. It names the presenter field, creates
 * the presenter through provideTutorialDialogPresenter and assigns the result to that field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tutorial

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TutorialDialogFragment$$PresentersBinder` : PresenterBinder<TutorialDialogFragment>() {
    /**
     * The field name passed here must stay in step with the property name in the fragment.
     */
    inner class TutorialDialogPresenterBinder : PresenterField<TutorialDialogFragment>("tutorialDialogPresenter", null, TutorialDialogPresenter::class.java) {
        override fun bind(target: TutorialDialogFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter having been created by providePresenter below.
            target.tutorialDialogPresenter =
                presenter as TutorialDialogPresenter
        }

        override fun providePresenter(delegated: TutorialDialogFragment): MvpPresenter<*> {
            return delegated.provideTutorialDialogPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in TutorialDialogFragment>> = ArrayList<PresenterField<in TutorialDialogFragment>>(1).apply {
        add(TutorialDialogPresenterBinder())
    }
}
