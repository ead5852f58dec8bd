/*
 * Tells Moxy how to build and assign SplashActivity's splashPresenter field. The one
 * PresenterField entry creates the presenter by calling the activity's provideSplashPresenter. It
 * then binds the result back into the lateinit field.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.splash

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SplashActivity$$PresentersBinder` : PresenterBinder<SplashActivity>() {

    override fun getPresenterFields(): List<PresenterField<in SplashActivity>> {
        return object : ArrayList<PresenterField<in SplashActivity>>(1) {
            init {
                add(SplashPresenterBinder())
            }
        }
    }

    inner class SplashPresenterBinder : PresenterField<SplashActivity>("splashPresenter", null, SplashPresenter::class.java) {

        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>) {
            // The cast matches the SplashPresenter class declared for this field above.
            target.splashPresenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegated: SplashActivity): MvpPresenter<*> {
            return delegated.provideSplashPresenter()
        }
    }
}
