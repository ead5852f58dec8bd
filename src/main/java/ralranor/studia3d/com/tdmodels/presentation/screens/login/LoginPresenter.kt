package ralranor.studia3d.com.tdmodels.presentation.screens.login

import com.company.studia3d.activity.LoginViewDataGlobal

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor
import ralranor.studia3d.com.tdmodels.domain.models.UserDataState
import ralranor.studia3d.com.tdmodels.enum_.FragmentAuthEventType
import ralranor.studia3d.com.tdmodels.enum_.FragmentLoginModeType
import ralranor.studia3d.com.tdmodels.event.FragmentAuthEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

import retrofit2.HttpException

/**
 * Drives the three sign-in screens that share LoginView.
 *
 * LoginFragment (restore false): type 0 signs in, type 1 registers. The first send takes the phone
 * and shows the password field; the second sends phone and password.
 * Password recovery (restore true): VerifySMSFragment type 2 takes the email, type 1 the code the
 * server sent; ConfirmPassFragment (type 0) takes the new password twice. The email and code pass
 * from screen to screen through LoginViewDataGlobal.
 *
 * Error dialog types: 0 incorrect data, 1 passwords differ, 2 no such account, 3 incorrect phone
 * (LoginFragment) or code (ConfirmPassFragment), 4 not signed in (LoginFragment) or password too
 * weak (ConfirmPassFragment).
 */
@InjectViewState
class LoginPresenter(
    private val titleString: String?,
    private val titleButton: String?,
    private val type: Int,
    private val restore: Boolean = false
) : BasePresenter<LoginView>() {

    companion object {
        const val TYPE_LOGIN = 0
        const val TYPE_REGISTER = 1
        const val TYPE_RESTORE_CODE = 1
        const val TYPE_RESTORE_EMAIL = 2

        /** The server takes 10 to 15 digits with the country code. */
        const val MIN_PHONE_DIGITS = 10
        const val MIN_PASSWORD_LENGTH = 8
    }

    private val authInteractor: AuthInteractor by kodein.instance()

    private val userInteractor: UserInteractor by kodein.instance()

    private var mode = FragmentLoginModeType.INPUT_PHONE_NUMBER_MODE

    override fun onFirstViewAttach() {
        if (titleString != null && titleButton != null) {
            viewState.setInitalLabels(titleString, titleButton)
        }
    }

    fun onClickSend(first: String, second: String) {
        if (!restore) {
            when (mode) {
                FragmentLoginModeType.INPUT_PHONE_NUMBER_MODE -> onPhoneEntered(first)
                FragmentLoginModeType.INPUT_SMS_CODE -> onPasswordEntered(first, second)
            }
        } else {
            when (type) {
                TYPE_RESTORE_EMAIL -> onEmailEntered(first)
                TYPE_RESTORE_CODE -> onCodeEntered(first)
                else -> onNewPasswordEntered(first, second)
            }
        }
    }

    private fun onPhoneEntered(phone: String) {
        if (phone.count { it.isDigit() } < MIN_PHONE_DIGITS) {
            viewState.showErrorDialog(3)
            return
        }
        mode = FragmentLoginModeType.INPUT_SMS_CODE
        viewState.showSmsCodeFields()
    }

    /**
     * Registering sets the account's password first (phone_send_code), then both paths sign in. A
     * new account has no name or email yet, so it goes on to the second registration step.
     */
    private fun onPasswordEntered(phone: String, password: String) {
        val signIn = authInteractor.authorize(phone, password)
        val completable = if (type == TYPE_REGISTER) {
            authInteractor.requestSendSms(phone, password).andThen(signIn)
        } else {
            signIn
        }
        viewState.startProgressBar()
        executeAuthCall(completable, onComplete = {
            executeSingle(userInteractor.getUserDataState(), onSuccess = { state ->
                EventBus.getDefault().post(FragmentAuthEvent(
                    if (state == UserDataState.EMPTY) FragmentAuthEventType.CALLBACK_REGISTRATION_PART_TWO
                    else FragmentAuthEventType.CALLBACK_HOME_SCREEN
                ))
            }, onError = {
                viewState.showErrorDialog(4)
            }).also(::unsubscribeOnDestroy)
        }, onError = {
            viewState.showErrorDialog(0)
        })
    }

    private fun onEmailEntered(email: String) {
        val address = email.trim()
        if (!userInteractor.isValidEmail(address)) {
            viewState.showErrorDialog(0)
            return
        }
        viewState.startProgressBar()
        executeAuthCall(authInteractor.requestSendEmail(address), onComplete = {
            LoginViewDataGlobal.getRepository().SetEmailString(address)
            EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_RESTOREPASS_SMS))
        }, onError = {
            viewState.showErrorDialog(if ((it as? HttpException)?.code() == 400) 2 else 0)
        })
    }

    private fun onCodeEntered(code: String) {
        val token = code.trim()
        if (token.isEmpty()) {
            viewState.showErrorDialog(3)
            return
        }
        LoginViewDataGlobal.getRepository().SetTokenString(token)
        authInteractor.setEmailCode(token)
        EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_RESTOREPASS_ENTERNEW))
    }

    /**
     * On success the recovery screens close and the login screen opens for the new password.
     */
    private fun onNewPasswordEntered(password: String, passwordConfirm: String) {
        if (password != passwordConfirm) {
            viewState.showErrorDialog(1)
            return
        }
        if (password.length < MIN_PASSWORD_LENGTH || password.none { it.isLetter() } || password.none { it.isDigit() }) {
            viewState.showErrorDialog(4)
            return
        }
        val token = LoginViewDataGlobal.getRepository().GetTokenString()
        viewState.startProgressBar()
        executeAuthCall(authInteractor.reset_passbyEmailCode(token, password, passwordConfirm), onComplete = {
            LoginViewDataGlobal.getRepository().SetTokenString("")
            EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_AUTH_SCREEN))
            EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_LOGIN))
        }, onError = {
            viewState.showErrorDialog(if ((it as? HttpException)?.code() == 400) 3 else 0)
        })
    }

    /**
     * These calls are made before there is a token, so they go without executeCompletable's
     * refresh-and-retry (a refused password is not an expired token).
     */
    private fun executeAuthCall(completable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        completable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.stopProgressBar()
                onComplete()
            }, {
                viewState.stopProgressBar()
                onError(it)
            })
            .also(::unsubscribeOnDestroy)
    }
}
