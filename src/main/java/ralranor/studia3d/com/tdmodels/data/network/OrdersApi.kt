/*
 * Fetches the current user's orders with the caller's Authorization value, parsed into a list of
 * OrderDTO.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.OrderDTO

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface OrdersApi {
    @Headers("Accept: application/json; version=1.1")
    @GET("/api/users/me/orders/")
    fun loadOrders(@Header("Authorization") bearerToken: String): Single<List<OrderDTO>>

}
