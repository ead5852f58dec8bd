/*
 * Decides where a launch leads, based on whether the user is authorized and whether a Uri was
 * passed in. On the first view attach it registers on the default EventBus and then checks
 * authorization. After that, FragmentAuthEvent messages from the fragments drive the login,
 * registration and home transitions. All output goes through viewState, and the bus registration
 * is dropped in onDestroy.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.fileopen

import android.net.Uri

import io.reactivex.android.schedulers.AndroidSchedulers

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.enum_.FragmentAuthEventType
import ralranor.studia3d.com.tdmodels.event.FragmentAuthEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

@InjectViewState
class FileOpenPresenter(var uriFileData: Uri?) : BasePresenter<FileOpenView>() {

    private val interactor: AuthInteractor by kodein.instance()

    /**
     * Registering before checkFile means the presenter is already on the bus when the auth
     * fragment, shown by that check, can post events.
     */
    override fun onFirstViewAttach() {
        subscribeBus()
        checkFile()
    }

    /**
     * Authorized with a Uri leads to home with that Uri; authorized with a null Uri leads to plain
     * home; unauthorized shows the auth screen. The Rx subscription is passed to
     * unsubscribeOnDestroy.
     */
    private fun checkFile() =
            interactor.isAuthorized()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe { itAuthorized ->
                        if (itAuthorized) {
                            uriFileData?.let {
                                viewState.showHomeScreenWithUri(it)
                            } ?: viewState.showHomeScreen()
                        } else {
                            viewState.showAuthScreen()
                        }
                    }
                    .also(::unsubscribeOnDestroy)

    private fun onClickLogin() {
        viewState.showLoginScreen()
    }

    private fun onClickRegistration() {
        viewState.showRegistrationScreen()
    }

    private fun onClickHome() {
        viewState.showHomeScreen()
    }

    private fun subscribeBus() {
        // The guard prevents a second register call, since EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unregisters so the default EventBus stops delivering events to a destroyed presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }

    /**
     * Delivered on the main thread. Event types other than the three matched fall to else and are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackHomeScreenEvent(event: FragmentAuthEvent) = when (event.fragmentEventType) {
        FragmentAuthEventType.CALLBACK_LOGIN -> onClickLogin()
        FragmentAuthEventType.CALLBACK_REGISTRATION -> onClickRegistration()
        FragmentAuthEventType.CALLBACK_HOME_SCREEN -> onClickHome()
        else -> Unit
    }
}
