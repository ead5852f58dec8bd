package ralranor.studia3d.com.tdmodels.data.models.address

import com.google.gson.annotations.SerializedName

import ralranor.studia3d.com.tdmodels.data.models.pickup.PickUpDTOItem

/**
 * The pickup points of one region (GET /api/pickup_points/ru/ or eu/), as one object.
 */
data class PickupModel(
        @SerializedName("pickup_points")
        var pickupPoints: List<PickUpDTOItem>? = null
)
