/*
 * Describes a selectable color that defaults to white ("#ffffff"), with an id of -1 until one is
 * set.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

class ColorData(
    var id: Int = -1,
    val hex: String = "#ffffff",
    val title: String = "White",
    var isCenter: Boolean = false,
    ) : Serializable {}
