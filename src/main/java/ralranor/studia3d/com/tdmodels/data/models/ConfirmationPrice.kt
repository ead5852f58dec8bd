package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST /api/payments/make_payment/{id}/: the page where the payment is confirmed (3-D Secure).
 */
data class ConfirmationPrice(
        @SerializedName("confirmation_url")
        val confirmation_url: String
)
