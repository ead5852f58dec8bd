/*
 * Links the startPresenter field of StartActivity to Moxy. It declares one presenter field under
 * that name and type, creates the presenter by calling the activity's provideStartPresenter, and
 * writes the presenter Moxy hands back into the field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.start

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `StartActivity$$PresentersBinder` : PresenterBinder<StartActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in StartActivity>> {
        val presenters = ArrayList<PresenterField<in StartActivity>>(1)
        presenters.add(StartPresenterBinder())
        return presenters
    }

    inner class StartPresenterBinder : PresenterField<StartActivity>("startPresenter", null, StartPresenter::class.java) {
        override fun bind(target: StartActivity, presenter: MvpPresenter<*>) {
            target.startPresenter = (presenter as StartPresenter)
        }

        override fun providePresenter(delegated: StartActivity): MvpPresenter<*> {
            return delegated.provideStartPresenter()
        }

    }
}
