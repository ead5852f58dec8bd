/*
 * Retrofit declarations for address search, country lists and pickup points. Each call sends the
 * caller's Authorization value unchanged, together with the same versioned Accept header. Each
 * returns an RxJava Single that emits one parsed response or an error, and the request only starts
 * when the Single is subscribed. Country ids from one call can be fed into loadPickUpList's path.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.address.AddressModelItem
import ralranor.studia3d.com.tdmodels.data.models.address.PickupModel
import ralranor.studia3d.com.tdmodels.data.models.addresslist.Root2DTOITEM
import ralranor.studia3d.com.tdmodels.data.models.city.CityDTOItem
import ralranor.studia3d.com.tdmodels.data.models.pickup.PickUpDTOItem

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressApi {

    /**
     * The search text goes into the query string, and Retrofit URL-encodes it, so a raw typed
     * address can be passed.
     */
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/address/find/")
    fun loadAddressList(@Header("Authorization") bearerToken: String, @Query("search") _address: String):
            Single<List<Root2DTOITEM>>


    /**
     * Uses the same /api/countries/ path as loadCityList, but adds a search query and parses the
     * reply as AddressModelItem rather than CityDTOItem.
     */
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/countries/")
    fun loadAddressfromString(@Header("Authorization") bearerToken: String, @Query("search") search_place: String):
            Single<List<AddressModelItem>>

    @Headers("Accept: application/json; version=1.1")
    @GET("/api/countries/")
    fun loadCityList(@Header("Authorization") bearerToken: String): Single<List<CityDTOItem>>

    /**
     * The id is substituted into the path as a string and URL-encoded by Retrofit, so a numeric id
     * must be converted by the caller first.
     */
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/countries/{id}/pickup_points/")
    fun loadPickUpList(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String
    ): Single<List<PickUpDTOItem>>

    /**
     * Returns a single PickupModel object rather than a list, unlike loadPickUpList.
     */
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/pickup_points/ru/")
    fun loadPickupRu(@Header("Authorization") bearerToken: String): Single<PickupModel>


    /**
     * Same response type as loadPickupRu; only the path segment differs.
     */
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/pickup_points/eu/")
    fun loadPickupEu(@Header("Authorization") bearerToken: String): Single<PickupModel>
}
