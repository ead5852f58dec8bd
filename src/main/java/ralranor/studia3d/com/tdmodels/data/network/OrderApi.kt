/*
 * Retrofit calls for the order flow. createPrice uploads files and named fields to create an
 * order, patchOrder changes it by id, and getPrice asks for a price. requestPayment starts payment
 * for an order id, and repeatPrice recreates a past order. Each call sends the caller's
 * Authorization value and returns a Single that starts on subscription.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.ConfirmationPrice
import ralranor.studia3d.com.tdmodels.data.models.OrderDTO
import ralranor.studia3d.com.tdmodels.data.models.getprice.OrderPrice
import ralranor.studia3d.com.tdmodels.data.models.order.OrderModel
import ralranor.studia3d.com.tdmodels.data.models.payment.PaymentModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

    /**
     * Two unnamed file parts plus the named fields in the map form one multipart POST. Each
     * MultipartBody.Part must already carry its form name.
     */
    @Headers("Accept: application/json; version=1.1")
    @Multipart
    @POST("/api/orders/")
    fun createPrice(
        @Header("Authorization") bearerToken: String,
        @Part file: MultipartBody.Part,
        @Part fileModel: MultipartBody.Part,
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<OrderModel>

    /**
     * A multipart PATCH with only named fields; each map key becomes one part.
     */
    @Headers("Accept: application/json; version=1.1")
    @Multipart
    @PATCH("/api/orders/{id}/")
    fun patchOrder(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<Any>


    /**
     * Retrofit leaves out a query parameter whose value is null. For example, material=2,
     * volume=1.5 and everything else null requests calculate_price?material=2&volume=1.5.
     */
    @GET("/api/orders/calculate_price")
    @Headers("Accept: application/json; version=1.1")
    fun getPrice(
        @Header("Authorization") bearerToken: String,
        @Query("material") material: Int?,
        @Query("color") color: Int?,
        @Query("volume") volume: Float?,
        @Query("infill") infill: Int?,
        @Query("count") count: Int?
    ): Single<OrderPrice>

    /**
     * The order id fills the path and the PaymentModel is serialised as the body; the reply is
     * parsed as ConfirmationPrice.
     */
    @Headers("Accept: application/json; version=1.1")
    @POST("/api/payments/make_payment/{id}/")
    fun requestPayment(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body paymentModel: PaymentModel
    ): Single<ConfirmationPrice>

    /**
     * A POST with no body; the new order comes back as an OrderDTO.
     */
    @Headers("Accept: application/json; version=1.1")
    @POST("/api/orders/repeat_order/{order_id}/")
    fun repeatPrice(
        @Header("Authorization") bearerToken: String,
        @Path("order_id") order_id: String
    ): Single<OrderDTO>
}
