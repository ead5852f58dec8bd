/*
 * Describes one material option with its colors, fillings, price and factor; the defaults give a
 * placeholder titled "Select material".
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

/**
 * tutorialLink and image have no defaults, so every caller must pass them; colorData defaults to
 * one white ColorData.
 */
data class Material(var id: Int = 0, val colorData: List<ColorData> = mutableListOf(ColorData()),
                    val fillings:List<Int> = listOf(0), val title:String = "Select material",
                    val tutorialLink:String?,
                    val needProfessionalEstimate: Boolean = false,
                    val price:Double = 0.0, val factor:Double = 0.0,
                    val image: String):Serializable{

}
