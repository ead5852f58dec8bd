/*
 * Gson-mapped story entry with an id, a slide list, English and Russian titles and a url. Every
 * field is nullable, so a key missing from the JSON leaves that field null.
 */
package ralranor.studia3d.com.tdmodels.data.models.stories

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StoriesDataItem(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("slides")
    var slides: List<Slide>?,
    @SerializedName("title_en")
    var title_en: String?,
    @SerializedName("title_ru")
    var title_ru: String?,
    @SerializedName("url")
    var url: String?
) : Serializable
