/*
 * Retrofit calls that read materials, either as a full list or one material by id. Both send the
 * Authorization value as given and parse replies into MaterialDTO.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.MaterialDTO

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface MaterialsApi {

    @Headers("Accept: application/json; version=1.1")
    @GET("/api/materials/")
    fun loadMaterials(@Header("Authorization") bearerToken: String): Single<List<MaterialDTO>>

    /**
     * The materialId is placed into the path and URL-encoded by Retrofit.
     */
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/materials/{id}/")
    fun loadMaterial(
        @Header("Authorization") bearerToken: String,
        @Path("id") materialId: String
    ): Single<MaterialDTO>

}
