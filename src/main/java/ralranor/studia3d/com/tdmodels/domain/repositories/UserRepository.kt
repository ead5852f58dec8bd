/*
 * Declares user profile access. getCachedUser returns a Maybe that can complete empty, while
 * loadUser emits one user or an error.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.domain.models.User
import okhttp3.MultipartBody

interface UserRepository {
    fun getCachedUser(): Maybe<User>
    fun loadUser(): Single<User>
    fun updateUserLanguage(language: String): Completable
    /**
     * The picture may be null, so name and email can be updated without a file part.
     */
    fun updateUser(name: String, email: String, picture: MultipartBody.Part?): Completable
    fun sendTestPushNotification(): Completable
    fun clearCache()
}
