package ralranor.studia3d.com.tdmodels.data.models.register

import com.google.gson.annotations.SerializedName

/**
 * The account that POST /api/users/ answers with.
 */
data class RegisterModel(
        @SerializedName("id") val id: Int,
        @SerializedName("phone_number") val phoneNumber: String?
)
