/*
 * Holds one item parsed by Gson: an integer id and two strings, image640 and url, none of them
 * with a default.
 */
package ralranor.studia3d.com.tdmodels.data.models.insta

import com.google.gson.annotations.SerializedName

data class InstaDTOItem(
        @SerializedName("id")
        val id: Int,
        @SerializedName("image640")
        val image640: String,
        @SerializedName("url")
        val url: String
)
