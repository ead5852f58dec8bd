/*
 * Tells Moxy how to supply ConfirmPassFragment's presenter. Its single field entry names
 * loginPresenter with LoginPresenter as the type, builds a presenter by calling the fragment's
 * provideLoginPresenter, and binds one back by assigning it to that field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.loginPASS

import java.util.ArrayList

import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

public class `ConfirmPassFragment$$PresentersBinder` : PresenterBinder<ConfirmPassFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in ConfirmPassFragment>> {
    val list: MutableList<PresenterField<in ConfirmPassFragment>> = ArrayList(1)
    list.add(LoginPresenterBinder())
    return list
  }

  inner class LoginPresenterBinder : PresenterField<ConfirmPassFragment>("loginPresenter", null, LoginPresenter::class.java) {
    override fun bind(target: ConfirmPassFragment, presenter: MvpPresenter<*>) {
      // The cast throws if a presenter of another type is passed.
      target.loginPresenter = presenter as LoginPresenter
    }

    override fun providePresenter(delegated: ConfirmPassFragment): MvpPresenter<*> {
      return delegated.provideLoginPresenter()
    }
  }
}
