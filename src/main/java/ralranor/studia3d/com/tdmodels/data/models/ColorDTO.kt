package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * One colour of a material: color is the hex string ("#FFFFFF").
 */
data class ColorDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("color") val color: String,
        @SerializedName("name") val name: String
)
