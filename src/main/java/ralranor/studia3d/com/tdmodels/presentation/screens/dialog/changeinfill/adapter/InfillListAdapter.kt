/*
 * Binds each integer item into an item_infill row as the number, a space and a percent sign (20
 * shows "20 %"), and clears the row's background.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import ralranor.studia3d.com.tdmodels.R

class InfillListAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_infill) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        val placeholderString = "$item %"
        holder.setText(R.id.item_infill_text, placeholderString)
        holder.setBackgroundResource(R.id.item_infill_parent_layout, 0)
    }
}
