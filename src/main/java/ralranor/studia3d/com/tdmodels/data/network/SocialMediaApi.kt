/*
 * Retrofit reads for social feed content: Instagram items and stories. Both send the caller's
 * Authorization value and return a parsed list in a Single.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.insta.InstaDTOItem
import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface SocialMediaApi {

    @Headers("Accept: application/json; version=1.1")
    @GET("/api/instagram/")
    fun loadInstagram(@Header("Authorization") bearerToken: String): Single<List<InstaDTOItem>>

    /**
     * Each StoriesDataItem carries its own nullable slide list.
     */
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/stories/")
    fun loadStories(@Header("Authorization") bearerToken: String): Single<List<StoriesDataItem>>

}
