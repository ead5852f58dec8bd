/*
 * A payment sum: its currency code and its value, which may be null.
 */
package ralranor.studia3d.com.tdmodels.data.models.payment

import com.google.gson.annotations.SerializedName

data class Amount(
        @SerializedName("currency")
        val currency: String,
        @SerializedName("value")
        val value: Float?
)
