package ralranor.studia3d.com.tdmodels.data.models.payment

import com.google.gson.annotations.SerializedName

/**
 * How the payment is confirmed (type "redirect") and where the payer returns afterwards.
 */
data class Confirmation(
        @SerializedName("type")
        val type: String,
        @SerializedName("return_url")
        val returnUrl: String
)
