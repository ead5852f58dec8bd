/*
 * Sends order requests to the server and hands back the results. createOrder builds a multipart
 * form from the order parameters, copies of the model and preview files, and an address string,
 * then posts it with its own OkHttp client. Its outcome is not returned but broadcast as EventBus
 * events. The other public methods share one pattern: they wait for the token Single from
 * tokensRepository, then flatMap it into an OrderApi call that carries the token as a Bearer
 * header. The private helpers copy content-URI data into the app's cache directory so it can be
 * attached as a file part.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import android.content.Context
import android.net.Uri

import com.google.gson.GsonBuilder

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.data.models.ConfirmationPrice
import ralranor.studia3d.com.tdmodels.data.models.OrderDTO
import ralranor.studia3d.com.tdmodels.data.models.getprice.OrderPrice
import ralranor.studia3d.com.tdmodels.data.models.order.OrderModel
import ralranor.studia3d.com.tdmodels.data.models.payment.PaymentModel
import ralranor.studia3d.com.tdmodels.data.network.OrderApi
import ralranor.studia3d.com.tdmodels.domain.models.Address
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.domain.models.PricePair
import ralranor.studia3d.com.tdmodels.domain.repositories.OrderRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.enum_.OrderEventType
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.event.OrderEvent
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class OrderRepositoryImpl(private val context: Context,
                          private val orderApi: OrderApi,
                          private val tokensRepository: TokensRepository
) : OrderRepository {

    /**
     * Returns nothing; callers learn the result only from EventBus. RESULT_ORDER_CANCELLED is
     * posted on a network failure or on a 500, 401 or 404 reply. RESULT_ORDER_UPLOADED, with the
     * new id and prices, is posted on 200 or 201.
     */
    override fun createOrder(orderParams: OrderParams, address: Address, orderStatus: OrderStatus) {
        val uri = Uri.parse(orderParams.path)
        val uriPathPreview = Uri.parse(orderParams.pathPreview)
        val partsMap = mutableMapOf<String, RequestBody?>()

        partsMap["title"] = orderParams.name?.toRequestBody(MultipartBody.FORM)
        // Total is item price plus delivery: 120.5 and 30.0 give 150.5. When orderParams.price is
        // null the total stays null, and the "price" field below carries the text "null".
        var price : Float? = null
        if(orderParams.price != null)
            price = orderParams.price!! + orderParams.priceDelivery

        val client = OkHttpClient().newBuilder().build()
        val mediaType = "text/plain".toMediaTypeOrNull()
        // The request is built and sent only inside the lambda that receives the token from
        // tokensRepository.getToken().
        executeSingle(tokensRepository.getToken(), { tok ->
            if (address != null) {
                // Every form value is text, so numbers go through toString(). The model and
                // preview files are copied into the cache directory first and named from
                // orderParams.name, plus the format or ".png".
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("title", orderParams.name!!)
                        .addFormDataPart("price", price.toString())
                        .addFormDataPart("size_x", orderParams.sizeY.toString())
                        .addFormDataPart("size_y", orderParams.sizeX.toString())
                        .addFormDataPart("size_z", orderParams.sizeZ.toString())
                        .addFormDataPart("area", orderParams.area.toString())
                        .addFormDataPart("volume", orderParams.volume.toString())
                        .addFormDataPart("infill", orderParams.fillPercent.toString())
                        .addFormDataPart("amount", orderParams.count)
                        .addFormDataPart("status", orderStatus.toString())
                        .addFormDataPart("material", orderParams.material.id.toString())
                        .addFormDataPart("color", orderParams.selectedColorData.id.toString())
                        .addFormDataPart("scale", orderParams.scale.toString())
                        .addFormDataPart("delivery_type", orderParams.deliveryType.toString())
                        .addFormDataPart("comment", orderParams.comment.toString())
                        .addFormDataPart("STP_object_file",
                                orderParams.name + "." + orderParams.format,
                                createFileRequestBody2(uri).asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                        .addFormDataPart("STP_preview_file",
                                orderParams.name + ".png",
                                createFileRequestBody2(uriPathPreview).asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                        .addFormDataPart("address_line",
                                "{\"country\":" + address.country + "," +
                                        "\"city\":\"" + address.city + "\"," +
                                        "\"street\":\"" + address.street + "\"," +
                                        "\"house\":\"" + address.house + "\"," +
                                        "\"entrance\":\"" + address.entrance + "\"," +
                                        "\"apartment\":\"" + address.office + "\"," +
                                        "\"floor\":\"" + address.floor + "\"," +
                                        "\"doorphone\":\"" + address.doorphone + "\"," +
                                        "\"comment\":\"" + address.comment + "\"," +
                                        "\"postal_office_index\":\"" + address.postalOfficeIndex + "\"}"
                        ).build()


                // The URL is the server_uri resource with "api/orders/" appended directly, so that
                // resource is expected to end with a slash.
                val request = Request.Builder()
                        .url(context.getString(R.string.server_uri) + "api/orders/")
                        .method("POST", body)
                        .addHeader("Authorization", tok.toBearerToken())
                        .build()

                // enqueue runs the call asynchronously, so these callbacks, and the events they
                // post, run on an OkHttp thread rather than the caller's.
                client.newCall(request).enqueue(object : Callback {
                    // Covers transport errors such as no connection or a timeout, where no HTTP
                    // status exists.
                    override fun onFailure(call: Call, e: IOException) {
                        println("API execute failed")
                        EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_ORDER_CANCELLED, null))

                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Only 200, 201, 401, 404 and 500 are matched; any other status code posts
                        // no event.
                        when (response.code) {
                            500 -> {
                                EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_ORDER_CANCELLED, null))
                            }
                            401 -> {
                                EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_ORDER_CANCELLED, null))
                            }
                            404 -> {
                                EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_ORDER_CANCELLED, null))
                            }
                            200, 201 -> {
                                // The body is read once as a string and parsed by Gson into
                                // OrderModel.
                                val json = response.body?.string()
                                val gson = GsonBuilder().create()
                                val orderModel = gson.fromJson(json, OrderModel::class.java)
                                // The news-check message is posted before the order result event.
                                EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_CHECK_NEWS))
                                // All four prices are used only if every one is present. Otherwise
                                // all fall back to zero: price 150 with price_usd null gives
                                // PricePair(0, 0, 0, 0).
                                var pricePair = PricePair(0f, 0f, 0f, 0f)
                                if(orderModel.price != null && orderModel.price_rub != null && orderModel.price_usd != null && orderModel.price_eur != null) {
                                    pricePair = PricePair(orderModel.price!!.toFloat(),orderModel.price_rub!!.toFloat(),orderModel.price_usd!!.toFloat(),orderModel.price_eur!!.toFloat())
                                }
                                // The server id is converted with toInt() and sent with the price
                                // pair to the order screen's subscribers.
                                EventBus.getDefault().post(orderModel.id?.let { OrderEvent(OrderEventType.RESULT_ORDER_UPLOADED, null, it.toInt(), pricePair) })
                            }
                        }
                    }
                })
            }
        }, {})
    }

    /**
     * Chains the token into repeatPrice. The map is an identity, so the API's OrderDTO is emitted
     * unchanged. A token error ends the Single before the API is called.
     */
    override fun repeatOrder(id: String): Single<OrderDTO> {
        return tokensRepository.getToken().flatMap { tok ->
            val output = orderApi.repeatPrice(tok.toBearerToken(), id).map {
                it
            }
            output

        }
    }

    /**
     * Sends only the status field as a one-entry part map. ignoreElement drops the response body,
     * so the Completable reports just success or error.
     */
    override fun patchOrder(id: String, orderStatus: OrderStatus): Completable {
        val partsMap = mutableMapOf<String, RequestBody>()
        // The status is sent as orderStatus.toString(), its name.
        partsMap["status"] = orderStatus.toString().toRequestBody()
        return tokensRepository.getToken().flatMapCompletable { tok ->
            orderApi.patchOrder(tok.toBearerToken(), id, partsMap).ignoreElement()
        }
    }

    /**
     * Prices the order from material id, colour id, volume, filling and count. count is text
     * parsed with toInt(), so a non-numeric count throws inside flatMap and arrives as the
     * Single's error.
     */
    override fun getOrderPrice(orderParams: OrderParams): Single<OrderPrice> {
        return tokensRepository.getToken().flatMap { tok ->
            val output = orderApi.getPrice(tok.toBearerToken(), orderParams.material.id, orderParams.selectedColorData.id, orderParams.volume, orderParams.selectedFilling, orderParams.count.toInt()).map {
                it
            }
            output
        }
    }

    /**
     * Same token-then-API chain as the methods above. The order id is passed by name, and the
     * ConfirmationPrice from requestPayment is emitted as is.
     */
    override fun requestPayment(id: String, paymentModel: PaymentModel): Single<ConfirmationPrice> {
        return tokensRepository.getToken().flatMap { tok ->
            val output = orderApi.requestPayment(tok.toBearerToken(), id = id, paymentModel).map {
                it
            }
            output
        }
    }

    private fun createFileRequestBody(uri: Uri): RequestBody {
        val outputDir = context.cacheDir
        val outputFile = File(outputDir, uri.lastPathSegment)
        if (outputFile.createNewFile()) {
            writeDataToFile(outputFile, uri)
        }
        return outputFile
                .asRequestBody("application/octet-stream".toMediaTypeOrNull())
    }

    /**
     * The cache file is named after the URI's last path segment. createNewFile returns false when
     * that name already exists, so an existing file is returned without copying, even if the URI
     * now points to other content.
     */
    private fun createFileRequestBody2(uri: Uri): File{
        val outputDir = context.cacheDir
        val outputFile = File(outputDir, uri.lastPathSegment)
        if (outputFile.createNewFile()) {
            writeDataToFile(outputFile, uri)
        }
        return outputFile
    }

    /**
     * Copies through a 1024-byte buffer until read returns a non-positive count, which ends the
     * stream. A null stream from openInputStream becomes a NullPointerException through !!.
     */
    private fun writeDataToFile(
            outputFile: File,
            fileUri: Uri
    ) {
        val `in` = context.contentResolver.openInputStream(fileUri)!!
        val out = FileOutputStream(outputFile)
        val buff = ByteArray(1024)
        var read: Int
        while (`in`.read(buff).also { read = it } > 0) {
            out.write(buff, 0, read)
        }
        `in`.close()
        out.close()
    }
}
