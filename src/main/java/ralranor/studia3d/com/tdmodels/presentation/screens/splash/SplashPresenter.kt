/*
 * Decides the first screen to show. When a view attaches, it asks AuthInteractor whether the user
 * is authorized. If so, it routes to the home screen with the three launch keys unchanged;
 * otherwise it routes to the auth screen. The subscription is handed to unsubscribeOnDestroy.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.splash

import io.reactivex.android.schedulers.AndroidSchedulers
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import moxy.InjectViewState
import org.kodein.di.generic.instance

@InjectViewState
class SplashPresenter(private val uniqueKeyIntent: String?, private val uniqueKeyIntent2: String?, private val uniqueKeyIntent3: String?): BasePresenter<SplashView>() {

    private val interactor by kodein.instance<AuthInteractor>()
    private var token = ""

    override fun attachView(view: SplashView) {
        super.attachView(view)
        // This runs on every attachView, so each reattached view starts a new check and receives a
        // new routing command.
        checkTokenAndRefresh()
    }
    // проверяем, авторизован ли юзер
    private fun checkTokenAndRefresh() {
        val dispose = interactor.isAuthorized()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { isAuthorized ->
                when(isAuthorized) {
                    // Only true leads home; any other result sends the user to the auth screen.
                    true -> viewState.showHomeScreen(uniqueKeyIntent, uniqueKeyIntent2, uniqueKeyIntent3)
                    else -> viewState.showAuthScreen()
                }
            }
        unsubscribeOnDestroy(dispose)
    }
}
