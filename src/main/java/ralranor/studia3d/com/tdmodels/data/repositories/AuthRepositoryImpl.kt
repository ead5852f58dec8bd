/*
 * Handles sign-in, token refresh and password-reset requests against AuthApi, and writes any
 * tokens the server returns into TokensRepository. Request bodies are plain string maps whose keys
 * are the server's field names. authorize and refresh both end by saving the returned access and
 * refresh pair, so later token reads see the new values.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.network.AuthApi
import ralranor.studia3d.com.tdmodels.domain.models.RefreshTokenException
import ralranor.studia3d.com.tdmodels.domain.repositories.AuthRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import java.io.IOException

class AuthRepositoryImpl(
  private val api: AuthApi,
  private val tokensRepository: TokensRepository
) : AuthRepository {

  override fun isAuthorized(): Single<Boolean> {
    return tokensRepository.getToken().map { it.isNotEmpty() }
  }

  override fun refresh(): Completable {
    return tokensRepository.getRefreshToken()
        .flatMapCompletable {
          // The save is deferred inside a Completable, so it runs only after the refresh response
          // has arrived.
          api.refresh(mapOf(Pair("refresh", it)))
              .flatMapCompletable {
                  Completable.fromCallable { tokensRepository.saveTokens(it.access, it.refresh) }
              }
        }
        .onErrorResumeNext {
          if (it !is IOException) {
            Completable.error(RefreshTokenException())
          } else {
            Completable.error(it)
          }
        }
  }

    override fun reset_passbyEmailCode(token: String, passworld: String, passworldConfirm: String): Completable {
        return api.requestConfirm_reset(mapOf(Pair("token", token), Pair("password",passworld), Pair("confirm_password", passworldConfirm)))

    }

    override fun setEmailCode(code: String) {

    }

    override fun requestEmailCode(email: String): Completable {
        return api.requestEmailCode(mapOf(Pair("email", email)))

    }

    override fun requestSmsCode(phone: String, code: String): Completable {
        // The same code is sent as both password_first and password_second.
        return api.requestCode(mapOf(Pair("phone_number", phone), Pair("password_first", code), Pair("password_second", code)))

    }

  override fun authorize(phone: String, code: String): Completable {
    return api
        .authorize(mapOf(Pair("phone_number", phone), Pair("password", code)))
        .flatMapCompletable {
           Completable.fromAction { tokensRepository.saveTokens(it.access, it.refresh) }

        }
  }

  override fun clear() {
    tokensRepository.clear()
  }




}
