/*
 * Keeps the access and refresh tokens in a private SharedPreferences file and exposes the reads as
 * deferred Singles.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository

private const val PREFS_NAME = "AUTH"
private const val REFRESH_KEY = "refresh"
private const val TOKEN_KEY = "token"

class TokensRepositoryImpl(context: Context) : TokensRepository {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * fromCallable delays the read until subscription, so each subscriber sees the value stored at
     * that moment, and a missing key yields the default value.
     */
    override fun getToken(): Single<String> =
        Single.fromCallable { prefs.getString(TOKEN_KEY, "")!! }

    override fun getRefreshToken(): Single<String> =
        Single.fromCallable { prefs.getString(REFRESH_KEY, "")!! }

    /**
     * Both tokens are written through one editor and one apply(), so they change together. apply
     * updates memory at once and writes to disk in the background.
     */
    override fun saveTokens(access: String, refresh: String) {
        prefs.edit()
            .putString(TOKEN_KEY, access)
            .putString(REFRESH_KEY, refresh)
            .apply()
    }

    /**
     * Removes every key in this preferences file, including both tokens.
     */
    override fun clear() {
        prefs.edit().clear().apply()
    }
}
