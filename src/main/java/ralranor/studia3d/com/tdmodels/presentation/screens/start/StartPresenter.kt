/*
 * Drives the start screen's navigation by listening on the default EventBus for FragmentAuthEvent
 * messages and turning each recognised type into one StartView call, which Moxy's view state
 * forwards to the activity. It registers on the bus and shows the auth screen in
 * onFirstViewAttach, then unregisters in onDestroy, so it receives events for its whole lifetime.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.start

import ralranor.studia3d.com.tdmodels.enum_.FragmentAuthEventType
import ralranor.studia3d.com.tdmodels.event.FragmentAuthEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@InjectViewState
class StartPresenter : BasePresenter<StartView>() {

    /**
     * Moxy calls this once per presenter, not again when a recreated activity attaches, so the
     * auth screen is not reset on rotation.
     */
    override fun onFirstViewAttach() {
        subscribeBus()

        viewState.showAuthScreen()
    }

    private fun onClickLogin() {
        viewState.showLoginScreen()
    }

    private fun onClickRegistration() {
        viewState.showRegistrationScreen()
    }

    private fun onClickRegistrationPartTwo() {
        viewState.showRegistrationPartTwoScreen()
    }

    private fun onClickConfirmPass() {
        viewState.showTypeNewPassPassScreen()
    }

    private fun onClickRestorePassSMS() {
        viewState.showRequestSMSPassScreen()
    }

    private fun onClickEnterEmail() {
        viewState.showEnterEmailScreen()
    }

    private fun onClickHome() {
        viewState.showHomeScreen()
    }

    private fun onClickAuthScreen() {
        viewState.showAuthScreen()
    }

    private fun subscribeBus() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }


    //***Fragment Callbacks

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackHomeScreenEvent(event: FragmentAuthEvent) {
        // ThreadMode.MAIN delivers on the main thread, so the fragment transactions run there.
        // Event types without a branch are ignored.
        when (event.fragmentEventType) {

            FragmentAuthEventType.CALLBACK_LOGIN -> onClickLogin()
            FragmentAuthEventType.CALLBACK_REGISTRATION -> onClickRegistration()
            FragmentAuthEventType.CALLBACK_HOME_SCREEN -> onClickHome()
            FragmentAuthEventType.CALLBACK_AUTH_SCREEN -> onClickAuthScreen()
            FragmentAuthEventType.CALLBACK_REGISTRATION_PART_TWO -> onClickRegistrationPartTwo()
            FragmentAuthEventType.CALLBACK_RESTOREPASS_SMS -> onClickRestorePassSMS()
            FragmentAuthEventType.CALLBACK_RESTOREPASS_ENTER_EMAIL -> onClickEnterEmail()
            FragmentAuthEventType.CALLBACK_RESTOREPASS_ENTERNEW -> onClickConfirmPass()
            else -> {}
        }
    }
}
