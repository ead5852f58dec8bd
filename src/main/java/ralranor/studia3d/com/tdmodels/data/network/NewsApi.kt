/*
 * Retrofit calls for the news feed: loading it, marking all or one item as read, and triggering a
 * test push. Each sends the caller's Authorization value. The write calls return Single<Any>, so
 * their replies stay untyped.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.NewsDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface NewsApi {

    @Headers("Accept: application/json; version=1.1")
    @GET("/api/news/")
    fun loadNews(@Header("Authorization") bearerToken: String):
            Single<List<NewsDTO>>

    @Headers("Accept: application/json; version=1.1")
    @POST("/api/news/read_all/")
    fun read_all(@Header("Authorization") bearerToken: String, @Body body: Map<String, String>): Single<Any>

    /**
     * The news id fills the path while the map is still sent as the body.
     */
    @Headers("Accept: application/json; version=1.1")
    @POST("/api/news/read/{news_id}/")
    fun read(
        @Header("Authorization") bearerToken: String,
        @Body body: Map<String, String>,
        @Path("news_id") id: String
    ): Single<Any>

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path. The Accept
     * header also omits the version parameter.
     */
    @Headers("Accept: application/json")
    @POST("api/users/me/test_push/")
    fun test_push(@Header("Authorization") bearerToken: String): Single<Any>
}
