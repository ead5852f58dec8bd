/*
 * Loads the source-model list from /api/source_model/ with the caller's Authorization value,
 * parsed into MemoryDTOItem entries.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface MemoriesApi {

    @Headers("Accept: application/json; version=1.1")
    @GET("/api/source_model/")
    fun loadMemoriesData(@Header("Authorization") bearerToken: String):
            Single<List<MemoryDTOItem>>
}
