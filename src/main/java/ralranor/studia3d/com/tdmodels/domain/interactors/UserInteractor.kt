/*
 * Reads and updates the user profile through UserRepository and checks email format locally.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import android.util.Patterns

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.domain.models.User
import ralranor.studia3d.com.tdmodels.domain.models.UserDataState
import ralranor.studia3d.com.tdmodels.domain.repositories.UserRepository

import okhttp3.MultipartBody

class UserInteractor(private val userRepository: UserRepository) {

    /**
     * Loads the user through loadUser and maps it with getDataState, so a load error reaches the
     * caller as the Single's error.
     */
    fun getUserDataState(): Single<UserDataState> {

        return userRepository.loadUser().map { u -> u.getDataState() }
    }

    fun loadUser(): Single<User> {
        return userRepository.loadUser()
    }

    /**
     * Uses Android's EMAIL_ADDRESS pattern with matches(), so the whole string must fit the
     * pattern. The check runs synchronously and makes no repository call.
     */
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Returns a Maybe, so the caller must handle completion with no user.
     */
    fun getCachedUser(): Maybe<User> {
        return userRepository.getCachedUser()
    }

    fun sendTestPushNotification(): Completable {
        return userRepository.sendTestPushNotification()
    }

    fun updateUser(name: String, email: String, picture: MultipartBody.Part?): Completable {
        return userRepository.updateUser(name, email, picture)
    }

    fun updateUserLanguage(language: String): Completable {
        return userRepository.updateUserLanguage(language)
    }

}
