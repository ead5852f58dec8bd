/*
 * Defines the authentication contract. Network steps return Completable or Single, while
 * setEmailCode and clear are plain synchronous calls with no completion or error signal.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Completable
import io.reactivex.Single

interface AuthRepository {
    fun refresh() : Completable
    fun authorize(phone: String, code: String): Completable
    fun setEmailCode(code:String)
    fun requestSmsCode(phone: String, code: String): Completable
    fun requestEmailCode(code: String): Completable
    fun reset_passbyEmailCode(token: String,
                              passworld: String,
                              passworldConfirm: String
        ): Completable
    fun isAuthorized(): Single<Boolean>
    fun clear()
}
