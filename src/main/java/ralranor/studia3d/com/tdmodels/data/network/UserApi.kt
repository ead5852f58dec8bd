/*
 * Retrofit calls for the current user's profile: reading it, requesting a test push, a multipart
 * update with an optional picture, and a JSON PATCH. Each sends the caller's Authorization value.
 * Every call except the test push returns the updated or loaded UserDTO in a Single.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Completable
import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.UserDTO
import ralranor.studia3d.com.tdmodels.data.models.UserPhotoDTO

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap

interface UserApi {

    @Headers("Accept: application/json; version=1.1")
    @GET("/api/users/me/")
    fun loadUser(@Header("Authorization") bearerToken: String): Single<UserDTO>

    /**
     * Returns a Completable, so only success or failure reaches the caller and any reply body is
     * ignored.
     */
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/users/me/test_push/")
    fun sendTestPushNotification(@Header("Authorization") bearerToken: String): Completable

    /**
     * imageFile may be null: the update then goes without a picture part.
     */
    @Headers("Accept: application/json; version=1.1")
    @Multipart
    @PUT("/api/users/me/")
    fun updateUser(
        @Header("Authorization") bearerToken: String, @Part imageFile: MultipartBody.Part?,
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<UserDTO>

    /**
     * Sends a UserPhotoDTO as a serialised body via PATCH to the same path that updateUser PUTs,
     * and parses the reply as UserDTO.
     */
    @Headers("Accept: application/json; version=1.1")
    @PATCH("/api/users/me/")
    fun updateUserLanguage(@Header("Authorization") bearerToken: String, @Body body: UserPhotoDTO):
            Single<UserDTO>
}
