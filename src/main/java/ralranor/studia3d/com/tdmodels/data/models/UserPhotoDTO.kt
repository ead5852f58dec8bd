package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * JSON body of PATCH /api/users/me/: the user's id and phone with the chosen language.
 */
data class UserPhotoDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("language") val language: String,
        @SerializedName("phone_number") val phone: String
)
