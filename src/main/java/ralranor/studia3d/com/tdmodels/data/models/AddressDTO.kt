package ralranor.studia3d.com.tdmodels.data.models

import com.google.gson.annotations.SerializedName

/**
 * The delivery address of an order as OrderDTO carries it; country is a country id.
 */
data class AddressDTO(
        @SerializedName("country")
        val country: Int?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("street")
        val street: String?,
        @SerializedName("house")
        val house: String?,
        @SerializedName("entrance")
        val entrance: String?,
        @SerializedName("apartment")
        val apartment: String?,
        @SerializedName("floor")
        val floor: String?,
        @SerializedName("doorphone")
        val doorphone: String?,
        @SerializedName("comment")
        val comment: String?,
        @SerializedName("postal_office_index")
        val postalOfficeIndex: String?
)
