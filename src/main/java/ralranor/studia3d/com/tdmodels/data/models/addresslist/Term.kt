/*
 * One text part of a found address, listed in terms.
 */
package ralranor.studia3d.com.tdmodels.data.models.addresslist

import com.google.gson.annotations.SerializedName

data class Term(
        @SerializedName("value")
        val value: String
)
