/*
 * Models one news item that Gson fills from JSON, carrying Russian and English titles and bodies.
 */
package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys (pk, body_ru, body_en, order, is_read), so
 * only the annotations decide the mapping; is_read arrives as a String.
 */
data class NewsDTO (
               @SerializedName("pk") val id: Int,
               @SerializedName("title_ru")var title_ru: String,
               @SerializedName("title_en")var title_en: String,
               @SerializedName("body_ru")val text_ru: String,
               @SerializedName("body_en")val text_en: String,
               @SerializedName("link")var link: String,
               @SerializedName("user")val user: Int,
               @SerializedName("order")val order_: Int,
               @SerializedName("datetime")val datetime: String,
               @SerializedName("is_read")val is_readed: String
)
