/*
 * Retrofit calls for the messages of a ticket. loadMessages reads a ticket's thread by its id.
 * sendMessage and sendFiles both post to /api/messages/: the first sends a serialised string map,
 * the second a multipart body. The send calls return Single<Any>, so the reply is not mapped to a
 * model type.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.MessageDTO

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface MessagesApi {

    @Headers("Accept: application/json; version=1.1")
    @GET("/api/tickets/{id}/messages/")
    fun loadMessages(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<List<MessageDTO>>

    @Headers("Accept: application/json; version=1.1")
    @POST("/api/messages/")
    fun sendMessage(@Header("Authorization") bearerToken: String, @Body body: Map<String, String>):
            Single<Any>

    @Headers("Accept: application/json; version=1.1")
    @Multipart
    @POST("/api/messages/")
    fun sendFiles(
        @Header("Authorization") bearerToken: String,
        @Part filesSend: MultipartBody.Part,
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<Any>
}
