package ralranor.studia3d.com.tdmodels.data.models.address

import com.google.gson.annotations.SerializedName

/**
 * A country found by GET /api/countries/?search=.
 */
data class AddressModelItem(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("name_rus")
        var nameRus: String? = null
)
