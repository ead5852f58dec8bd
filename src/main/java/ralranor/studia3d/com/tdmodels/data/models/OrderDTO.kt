/*
 * Models one order as Gson reads it from JSON: prices in several currencies, print settings, a
 * nested AddressDTO, file references, status and dimensions.
 */
package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so Kotlin makes callers handle keys that the JSON omits or sends as
 * null. Material and color are plain Int values, while volume, scale, area and the three sizes
 * arrive as String and must be parsed before any arithmetic.
 */
data class OrderDTO(
        @SerializedName("id")
        val id: Int?,

        @SerializedName("is_pickup")
        val isPickup: Boolean?,

        @SerializedName("price")
        val price: Float?,

        @SerializedName("price_rub")
        val price_rub: Float?,

        @SerializedName("price_usd")
        val price_usd: Float?,

        @SerializedName("price_eur")
        val price_eur: Float?,

        @SerializedName("infill")
        val infill: Float?,

        @SerializedName("amount")
        val amount: Int?,

        @SerializedName("STP_object")
        val STPObject: String?,

        @SerializedName("STP_preview")
        val STPpreview: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("created_at")
        val createdAt: String?,

        @SerializedName("paid_date")
        val paidDate: String?,

        @SerializedName("address")
        val address: AddressDTO?,

        @SerializedName("material")
        val material: Int?,

        @SerializedName("color")
        val color: Int?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("volume")
        val volume: String?,

        @SerializedName("scale")
        val scale: String?,

        @SerializedName("area")
        val area: String?,

        @SerializedName("size_x")
        val sizeX: String?,

        @SerializedName("size_y")
        val sizeY: String?,

        @SerializedName("size_z")
        val sizeZ: String?
)
