package ralranor.studia3d.com.tdmodels.data.models.addresslist

import com.google.gson.annotations.SerializedName

/**
 * One address found by GET /api/address/find/?search=: the whole text, its place id and its parts
 * (street, city, country, postal index) in that order.
 */
data class Root2DTOITEM(
        @SerializedName("description")
        val description: String,
        @SerializedName("place_id")
        val placeId: String?,
        @SerializedName("terms")
        val terms: List<Term>
)
