/*
 * Connects VerifySMSFragment to Moxy's presenter handling. getPresenterFields reports one field.
 * That field's providePresenter gets a new instance from the fragment's provideLoginPresenter, and
 * its bind stores the result in the fragment's loginPresenter property.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.loginPassSMS

import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `VerifySMSFragment$$PresentersBinder` : PresenterBinder<VerifySMSFragment>() {

    /**
     * Names the loginPresenter property and the LoginPresenter class that Moxy manages for it.
     */
    inner class LoginPresenterBinder : PresenterField<VerifySMSFragment>(
        "loginPresenter",
        null,
        LoginPresenter::class.java
    ) {
        override fun bind(target: VerifySMSFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter on this field returns the LoginPresenter
            // built by the fragment.
            target.loginPresenter = presenter as LoginPresenter
        }

        override fun providePresenter(delegated: VerifySMSFragment): MvpPresenter<*> {
            return delegated.provideLoginPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in VerifySMSFragment>> {
        // Capacity 1 matches the single field added below.
        val presenters = ArrayList<PresenterField<in VerifySMSFragment>>(1)
        presenters.add(LoginPresenterBinder())
        return presenters
    }
}
