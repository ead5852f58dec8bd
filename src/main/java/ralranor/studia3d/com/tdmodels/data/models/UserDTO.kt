package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * The account the server answers for GET/PUT/PATCH /api/users/me/; mapped to User by toModel.
 */
data class UserDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("picture") val picture: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("phone_number") val phoneNumber: String
)
