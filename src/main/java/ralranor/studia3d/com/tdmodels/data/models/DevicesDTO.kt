package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * A device registered for push messages, as POST /api/devices/ answers it.
 */
data class DevicesDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("registration_id") val registrationId: String,
        @SerializedName("device_id") val deviceId: String?,
        @SerializedName("active") val active: Boolean,
        @SerializedName("type") val type: String,
        @SerializedName("date_created") val dateCreated: String?
)
