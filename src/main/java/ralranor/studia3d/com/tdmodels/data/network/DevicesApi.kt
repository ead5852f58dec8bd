/*
 * Posts a DevicesModel as the request body to /api/devices/ with the caller's Authorization value
 * and parses the reply as a DevicesDTO.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.DevicesDTO
import ralranor.studia3d.com.tdmodels.data.models.devices.DevicesModel

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface DevicesApi {
    @Headers("Accept: application/json; version=1.1")
    @POST("/api/devices/")
    fun registerDevices(@Header("Authorization") authToken: String, @Body body: DevicesModel):
            Single<DevicesDTO>

}
