/*
 * Holds one order's model file, format, dimensions, area, volume, material, color, fill, scale,
 * price, delivery and comment settings.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable

/**
 * Most fields are mutable vars; Java serialization succeeds only if Material and ColorData are
 * Serializable too.
 */
data class OrderParams(
        var idOrder: String? = null,
        val path:String,
        val format:String,
        var name: String? = null,
        var sizeX: Float,
        var sizeY: Float,
        var sizeZ: Float,
        var area: Float,
        var volume: Float,
        val material: Material,
        var count: String,
        var scale: Float,
        var fillPercent: Int,
        val selectedColorData: ColorData,
        var selectedFilling: Int,
        var price: Float? = 0f,
        var priceDelivery: Float = 0f,
        var pathPreview: String? = null,
        var deliveryType: String? = null,
        var comment: String? = null):Serializable {

}
