/*
 * Fetches and updates the current user through the user API, authorizing each call with the stored
 * access token. It keeps the last user the server returned in a volatile in-memory cache. loadUser
 * and both update methods overwrite that cache on success, and clearCache empties it. The updates
 * need the user's id and phone, so they take the cached user, or load one when the cache is empty.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.data.models.UserPhotoDTO
import ralranor.studia3d.com.tdmodels.data.network.UserApi
import ralranor.studia3d.com.tdmodels.domain.models.User
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.UserRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserRepositoryImpl(
    private val userApi: UserApi,
    private val tokensRepository: TokensRepository
) : UserRepository {

    @Volatile
    private var cache: User? = null

    override fun loadUser(): Single<User> {
        return tokensRepository.getToken()
            .flatMap { token: String ->
                userApi.loadUser(token.toBearerToken())
                    .map { dto -> dto.toModel() }
                    .doOnSuccess { cache = it }
            }
    }

    override fun updateUser(
        name: String,
        email: String,
        picture: MultipartBody.Part?
    ): Completable {
        // getCachedUser reads the cache only when it is subscribed, and that happens after the
        // token is read. When the cache is empty, loadUser fetches the user and fills the cache,
        // which reads the token a second time.
        val userSingle = getCachedUser().switchIfEmpty(loadUser())
        return tokensRepository.getToken()
            .flatMapCompletable { token ->
                userSingle.flatMap { user ->
                    userApi.updateUser(
                        token.toBearerToken(),
                        picture,
                        mutableMapOf<String, RequestBody>().apply {
                            put("id", user.id.toString().toRequestBody(MultipartBody.FORM))
                            put("name", name.toRequestBody(MultipartBody.FORM))
                            put("email", email.toRequestBody(MultipartBody.FORM))
                            // The id and phone_number come from the current user, so only the
                            // name, the email and an optional picture part differ from what the
                            // server already holds.
                            put("phone_number", user.phone.toRequestBody(MultipartBody.FORM))
                        }
                    )
                }.doOnSuccess {
                    // The server's reply replaces the cache, so later updates start from the saved
                    // state.
                    cache = it.toModel()
                }.ignoreElement()
            }
    }

    override fun updateUserLanguage(language: String): Completable {
        val userSingle = getCachedUser().switchIfEmpty(loadUser())
        return tokensRepository.getToken()
            .flatMapCompletable { token ->
                userSingle.flatMap { user ->
                    userApi.updateUserLanguage(
                        token.toBearerToken(),
                        UserPhotoDTO(user.id, language, user.phone)
                    )
                }.doOnSuccess {
                    cache = it.toModel()
                }.ignoreElement()
            }
    }

    override fun getCachedUser(): Maybe<User> = Maybe.create { emitter ->
        val cached = cache
        if (cached == null) emitter.onComplete() else emitter.onSuccess(cached)
    }

    override fun sendTestPushNotification(): Completable {
        return tokensRepository.getToken().flatMapCompletable { token ->
            userApi.sendTestPushNotification(token.toBearerToken())
        }
    }

    override fun clearCache() {
        // After this, the next update has to load the user from the network again.
        cache = null
    }
}
