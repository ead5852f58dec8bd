/*
 * Lets Moxy create the AuthFragment presenter and attach it: its one field binder asks the
 * fragment for a new AuthPresenter and stores the result in authPresenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.auth

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AuthFragment$$PresentersBinder` : PresenterBinder<AuthFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AuthFragment>> {
        return mutableListOf(
                AuthPresenterBinder())
    }

    inner class AuthPresenterBinder : PresenterField<AuthFragment>("authPresenter", null, AuthPresenter::class.java) {
        override fun bind(target: AuthFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below always returns what
            // provideAuthPresenter builds, which is an AuthPresenter.
            target.authPresenter = presenter as AuthPresenter
        }

        override fun providePresenter(delegated: AuthFragment): MvpPresenter<*> {
            return delegated.provideAuthPresenter()
        }
    }
}
