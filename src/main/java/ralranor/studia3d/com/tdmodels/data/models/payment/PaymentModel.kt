package ralranor.studia3d.com.tdmodels.data.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Body of POST /api/payments/make_payment/{id}/: the sum, the capture flag, where to confirm, the
 * description and the payment SDK's token.
 */
data class PaymentModel(
        @SerializedName("amount")
        val amount: Amount,
        @SerializedName("capture")
        val capture: Boolean,
        @SerializedName("confirmation")
        val confirmation: Confirmation,
        @SerializedName("description")
        val description: String,
        @SerializedName("payment_token")
        val paymentToken: String?
)
