package ralranor.studia3d.com.tdmodels.data.models.memory

import com.google.gson.annotations.SerializedName

/**
 * One source of ready models (GET /api/source_model/): its name, logo image and site link.
 */
data class MemoryDTOItem(
        @SerializedName("name")
        val name: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("url")
        val url: String?
)
