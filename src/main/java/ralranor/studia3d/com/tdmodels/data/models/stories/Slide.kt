/*
 * Gson-mapped story slide with a content value and English and Russian text, each nullable, and
 * Serializable like the StoriesDataItem that holds it.
 */
package ralranor.studia3d.com.tdmodels.data.models.stories

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Slide(
    @SerializedName("content")
    var content: String?,
    @SerializedName("text_en")
    var text_en: String?,
    @SerializedName("text_ru")
    var text_ru: String?
) : Serializable
