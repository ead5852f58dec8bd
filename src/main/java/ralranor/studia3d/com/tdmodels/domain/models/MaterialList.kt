/*
 * Serializable wrapper around a mutable list of materials that stays null until one is assigned.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

data class MaterialList(var materialList: ArrayList<Material>? = null) : Serializable
