/*
 * Carries an order's price as a float, with rub, usd and eur amounts held as strings.
 */
package ralranor.studia3d.com.tdmodels.data.models.getprice

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives a no-arg constructor, so keys missing from the JSON
 * keep these zero values.
 */
data class OrderPrice(
        @SerializedName("price")
        var price: Float? = 0.0f,
        @SerializedName("price_rub")
        var price_rub: String? = "0.0",
        @SerializedName("price_usd")
        var price_usd: String? = "0.0",
        @SerializedName("price_eur")
        var price_eur: String? = "0.0"
)
