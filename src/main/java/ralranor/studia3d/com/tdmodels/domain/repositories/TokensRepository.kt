/*
 * Declares an access and refresh token pair that is read back asynchronously and saved
 * synchronously.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Single

interface TokensRepository {
    fun getToken(): Single<String>
    fun getRefreshToken(): Single<String>
    fun saveTokens(access: String, refresh: String)
    fun clear()
}
