/*
 * Connects LoginFragment to Moxy by reporting one presenter field, loginPresenter. Moxy creates
 * that presenter through the fragment's provideLoginPresenter, and bind then assigns it to the
 * field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.login

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LoginFragment$$PresentersBinder` : PresenterBinder<LoginFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in LoginFragment>> {
        val presenters = ArrayList<PresenterField<in LoginFragment>>(1)
        presenters.add(LoginPresenterBinder())
        return presenters
    }

    inner class LoginPresenterBinder :
        PresenterField<LoginFragment>("loginPresenter", null, LoginPresenter::class.java) {
        override fun bind(target: LoginFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // LoginPresenter.
            target.loginPresenter = presenter as LoginPresenter
        }

        override fun providePresenter(delegated: LoginFragment): MvpPresenter<*> {
            return delegated.provideLoginPresenter()
        }
    }
}
