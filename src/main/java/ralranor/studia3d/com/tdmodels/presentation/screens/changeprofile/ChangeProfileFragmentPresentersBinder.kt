/*
 * Connects ChangeProfileFragment to Moxy's presenter store. getPresenterFields reports one field:
 * its providePresenter asks the fragment for a new ChangeProfilePresenter, and its bind writes the
 * stored instance into the fragment's lateinit field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.changeprofile

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChangeProfileFragment$$PresentersBinder` :
    PresenterBinder<ChangeProfileFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ChangeProfileFragment>> {
        val presenters = ArrayList<PresenterField<in ChangeProfileFragment>>(1)
        presenters.add(ChangeProfilePresenterBinder())
        return presenters
    }


    inner class ChangeProfilePresenterBinder : PresenterField<ChangeProfileFragment>(
        "changeProfilePresenter", null,
        ChangeProfilePresenter::class.java
    ) {

        override fun bind(
            target: ChangeProfileFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because the field is declared with
            // ChangeProfilePresenter::class.java.
            target.changeProfilePresenter = presenter as ChangeProfilePresenter
        }

        override fun providePresenter(delegated: ChangeProfileFragment): MvpPresenter<*> {
            return delegated.provideChangeProfilePresenter()
        }
    }
}
