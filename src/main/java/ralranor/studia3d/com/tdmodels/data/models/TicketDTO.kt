package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * A support ticket as the server sends it; status is "OPEN" or "CLOSE" (Ticket.Status names).
 */
data class TicketDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("user") val user: Int,
        @SerializedName("title") val title: String,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("status") val status: String,
        @SerializedName("unread") val unread: Boolean
)
