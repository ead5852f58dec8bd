/*
 * Binds each ColorData to an item_color row: the row is filled with the parsed hex color, and an
 * item flagged isCenter shows one of two selection markers, light or dark, chosen by how dark its
 * color is.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import ralranor.studia3d.com.tdmodels.presentation.tools.ColorExtendUtils

class ColorListAdapter :
    BaseQuickAdapter<ColorData, BaseViewHolder>(
        R.layout.item_color,
        null
    ) {

    override fun convert(holder: BaseViewHolder, item: ColorData) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so each hex
        // must be in a form such as #RRGGBB.
        val colorTemp = Color.parseColor(item.hex)
        holder.setBackgroundColor(R.id.item_color_image, colorTemp)
        if (item.isCenter) {
            if (ColorExtendUtils.isColorDark(colorTemp)) {
                holder.setVisible(R.id.item_color_image_select_light, true)
                holder.setVisible(R.id.item_color_image_select_dark, false)
            } else {
                holder.setVisible(R.id.item_color_image_select_light, false)
                holder.setVisible(R.id.item_color_image_select_dark, true)
            }
        } else {
            holder.setVisible(R.id.item_color_image_select_light, false)
            holder.setVisible(R.id.item_color_image_select_dark, false)
        }
    }

}
