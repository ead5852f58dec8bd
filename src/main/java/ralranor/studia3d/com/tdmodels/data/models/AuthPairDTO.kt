package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * The token pair of /api/jwt/create/ and /api/jwt/refresh/.
 */
data class AuthPairDTO(
        @SerializedName("access") val access: String,
        @SerializedName("refresh") val refresh: String
)
