/*
 * Retrofit calls for creating and refreshing tokens, registering, requesting a phone code and
 * resetting a password by email. None of them carries an Authorization header, so they can run
 * before any token exists. Every body is a string map that the configured converter serialises.
 * The Completable calls report only success or failure and ignore any response body.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.AuthPairDTO
import ralranor.studia3d.com.tdmodels.data.models.register.RegisterModel

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthApi {

    @Headers("Accept: application/json; version=1.1")
    @POST("/api/jwt/create/")
    fun authorize(@Body body: Map<String, String>): Single<AuthPairDTO>

    /**
     * Returns the same AuthPairDTO type as authorize, so a refreshed pair can replace the stored
     * one directly.
     */
    @Headers("Accept: application/json; version=1.1")
    @POST("/api/jwt/refresh/")
    fun refresh(@Body body: Map<String, String>): Single<AuthPairDTO>

    /**
     * Unlike the other calls here, this returns an Observable, which emits the parsed
     * RegisterModel and then completes.
     */
    @Headers("Accept: application/json; version=1.1")
    @POST("/api/users/")
    fun registerUser(@Body body: Map<String, String>): Observable<RegisterModel>

    @Headers("Accept: application/json; version=1.1")
    @POST("/api/phone_send_code/")
    fun requestCode(@Body body: Map<String, String>): Completable

    @Headers("Accept: application/json; version=1.1")
    @POST("/api/users/me/reset_password_by_email_token/")
    fun requestConfirm_reset(@Body body: Map<String, String>): Completable

    @Headers("Accept: application/json; version=1.1")
    @POST("/api/users/me/recovery_password_by_email/")
    fun requestEmailCode(@Body email: Map<String, String>): Completable
    data class EmailBody(val email: String)
}
