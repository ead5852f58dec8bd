/*
 * Connects the fragment's changeSizeDialogPresenter field to Moxy. getPresenterFields returns a
 * list with a single field entry. That entry creates the presenter through the fragment's own
 * provider method, which reads the arguments bundle, and it assigns the result back into the
 * fragment.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChangeSizeDialogFragment$$PresentersBinder` : PresenterBinder<ChangeSizeDialogFragment>() {
	override fun getPresenterFields(): List<PresenterField<in ChangeSizeDialogFragment>> {
		val presenters = ArrayList<PresenterField<in ChangeSizeDialogFragment>>(1)

		presenters.add(ChangeSizeDialogPresenterBinder())

		return presenters
	}

	inner class ChangeSizeDialogPresenterBinder :
			PresenterField<ChangeSizeDialogFragment>("changeSizeDialogPresenter", null, ChangeSizeDialogPresenter::class.java) {

		override fun bind(target: ChangeSizeDialogFragment, presenter: MvpPresenter<*>) {
			target.changeSizeDialogPresenter = presenter as ChangeSizeDialogPresenter
		}

		/**
		 * Creating the presenter through the fragment lets it take the scale and Model from the
		 * fragment's arguments.
		 */
		override fun providePresenter(delegated: ChangeSizeDialogFragment): MvpPresenter<*> {
			return delegated.provideChangeSizeDialogPresenter()
		}
	}
}
