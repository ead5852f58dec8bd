/*
 * Holds a user's profile data and reports whether email and name are both filled.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

data class User(val id: Int,
                val picture: String?,
                val email: String?,
                val name: String?,
                val phone: String) : Serializable {
    /**
     * Picture and phone are ignored; a null or empty email or name gives EMPTY.
     */
    fun getDataState(): UserDataState = if (email.isNullOrEmpty() || name.isNullOrEmpty()) {
        UserDataState.EMPTY
    } else {
        UserDataState.FULL
    }
}
