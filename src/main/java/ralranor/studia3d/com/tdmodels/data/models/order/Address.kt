package ralranor.studia3d.com.tdmodels.data.models.order

import com.google.gson.annotations.SerializedName

/**
 * The delivery address inside the OrderModel answered by POST /api/orders/.
 */
data class Address(
    @SerializedName("country")
    var country: Int? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("street")
    var street: String? = null,
    @SerializedName("house")
    var house: String? = null,
    @SerializedName("entrance")
    var entrance: String? = null,
    @SerializedName("apartment")
    var apartment: String? = null,
    @SerializedName("floor")
    var floor: String? = null,
    @SerializedName("doorphone")
    var doorphone: String? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("postal_office_index")
    var postalOfficeIndex: String? = null
)
