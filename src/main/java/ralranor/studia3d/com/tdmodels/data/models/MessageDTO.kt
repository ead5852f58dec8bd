/*
 * Models one ticket message that Gson builds from JSON, optionally with an attached file.
 */
package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * file and fileName may be null and stay mutable after parsing.
 */
data class MessageDTO (
        @SerializedName("id") val id: Int,
        @SerializedName("user") val user: Int,
        @SerializedName("ticket") val ticket: Int,
        @SerializedName("text") val text: String,
        @SerializedName("file") var file: String?,
        @SerializedName("filename") var fileName: String?,
        @SerializedName("created_at") val createdAt: String
)
