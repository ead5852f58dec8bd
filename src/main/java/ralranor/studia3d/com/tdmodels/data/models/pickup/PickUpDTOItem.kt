package ralranor.studia3d.com.tdmodels.data.models.pickup

import com.google.gson.annotations.SerializedName

/**
 * One pickup point of a country (GET /api/countries/{id}/pickup_points/); cost is the delivery
 * cost in roubles.
 */
data class PickUpDTOItem(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("cost")
        var cost: Int? = null
)
