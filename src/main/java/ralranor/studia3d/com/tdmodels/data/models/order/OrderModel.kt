/*
 * Holds one order record for Gson, which matches each property to the JSON key in its
 * SerializedName annotation rather than to its Kotlin name.
 */
package ralranor.studia3d.com.tdmodels.data.models.order

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so the class gets a no-argument constructor
 * and any key missing from the JSON leaves its property null. Number-like values such as price,
 * amount and the sizes are kept as strings, so callers must parse them. As a data class, equality
 * and hashCode cover all properties, so changing one after storing the instance in a hash set or
 * map changes its hash.
 */
data class OrderModel(
    @SerializedName("STP_object")
    var stpObject: String? = null,
    @SerializedName("STP_preview")
    var stpPreview: String? = null,
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("area")
    var area: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("infill")
    var infill: String? = null,
    @SerializedName("is_pickup")
    var isPickup: Boolean? = null,
    @SerializedName("material")
    var material: String? = null,
    @SerializedName("paid_date")
    var paidDate: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("price_rub")
    var price_rub: String? = null,
    @SerializedName("price_usd")
    var price_usd: String? = null,
    @SerializedName("price_eur")
    var price_eur: String? = null,
    @SerializedName("scale")
    var scale: String? = null,
    @SerializedName("size_x")
    var sizeX: String? = null,
    @SerializedName("size_y")
    var sizeY: String? = null,
    @SerializedName("size_z")
    var sizeZ: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("volume")
    var volume: String? = null,
    @SerializedName("delivery_type")
    var delivery_type: String? = null,
    @SerializedName("comment")
    var comment: String? = null
)
