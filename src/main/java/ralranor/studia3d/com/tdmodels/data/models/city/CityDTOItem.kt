/*
 * Holds one city record that Gson fills from the JSON keys id, name and name_rus.
 */
package ralranor.studia3d.com.tdmodels.data.models.city

import com.google.gson.annotations.SerializedName

data class CityDTOItem(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("name_rus")
        var nameRus: String? = null
)
