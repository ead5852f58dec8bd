/*
 * Tells Moxy that RegisterFragment holds one presenter field, registerPresenter. Its entry creates
 * a presenter by calling the fragment's provideRegisterPresenter and writes the result back into
 * that field, cast to RegisterPresenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.register

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RegisterFragment$$PresentersBinder` : PresenterBinder<RegisterFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RegisterFragment>> {
        return ArrayList<PresenterField<in RegisterFragment>>(1).apply {
            add(RegisterPresenterBinder())
        }
    }

    inner class RegisterPresenterBinder : PresenterField<RegisterFragment>("registerPresenter", null, RegisterPresenter::class.java) {

        override fun bind(target: RegisterFragment, presenter: MvpPresenter<*>) {
            target.registerPresenter = presenter as RegisterPresenter
        }

        override fun providePresenter(delegated: RegisterFragment): MvpPresenter<*> {
            return delegated.provideRegisterPresenter()
        }
    }
}
