/*
 * Describes one device record that Gson reads from JSON; the registration_id and device_id
 * property names match their snake_case keys.
 */
package ralranor.studia3d.com.tdmodels.data.models.devices

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key that is absent from the JSON leaves its field null.
 */
data class DevicesModel(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("registration_id")
        var registration_id: String? = null,
        @SerializedName("device_id")
        var device_id: String? = null,
        @SerializedName("active")
        var active: Boolean? = null,
        @SerializedName("type")
        var type: String? = null

)
