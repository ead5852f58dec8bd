/*
 * Handles sign-in, token refresh, SMS and email code requests, password reset by email code, and
 * logout through AuthRepository. Every Rx call returns the repository's type unchanged, so
 * completion and errors reach the caller as the repository emits them.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import io.reactivex.Completable
import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.domain.repositories.AuthRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.UserRepository

class AuthInteractor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) {
    fun isAuthorized(): Single<Boolean> {
        return authRepository.isAuthorized()
    }

    fun refreshToken(): Completable {
        return authRepository.refresh()

    }
    fun requestSendSms(phone : String, code : String): Completable {

        return authRepository.requestSmsCode(phone, code)
    }

    fun requestSendEmail(email: String): Completable {

        return authRepository.requestEmailCode(email)
    }

    fun reset_passbyEmailCode(token: String, passworld:String, passworldConfirm:String): Completable {

        return authRepository.reset_passbyEmailCode(token, passworld, passworldConfirm)
    }


    fun setEmailCode(code:String){

        authRepository.setEmailCode(code)
    }

    fun authorize(phone: String, code: String): Completable {
        return authRepository.authorize(phone, code)
    }

    /**
     * Runs synchronously and reports no failure. The cached user is cleared first, then the auth
     * data, so logout clears both repositories.
     */
    fun logout() {
        userRepository.clearCache()
        authRepository.clear()
    }
}
