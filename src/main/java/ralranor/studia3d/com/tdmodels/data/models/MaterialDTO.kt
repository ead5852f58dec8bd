package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * One material of GET /api/materials/ (fields as data/mappers/Material.kt reads them).
 */
data class MaterialDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("price") val price: Double,
        @SerializedName("only_100_infill") val only100Infill: Boolean,
        @SerializedName("need_professional") val needProfessional: Boolean,
        @SerializedName("tutorial_link") val tutorialLink: String?,
        @SerializedName("image") val image: String,
        @SerializedName("colors") val colors: List<ColorDTO>?
)
