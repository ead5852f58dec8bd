/*
 * Binds MySection rows to two layouts supplied by the caller: headers fill item_section_head_title
 * and other rows fill item_country_text. The base class starts with no data.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.country.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import ralranor.studia3d.com.tdmodels.R

class SectionAdapter(layoutResId: Int, sectionHeadResId: Int) :
        BaseSectionQuickAdapter<MySection, BaseViewHolder>(sectionHeadResId, null) {

    init {
        setNormalLayout(layoutResId)
    }

    override fun convertHeader(helper: BaseViewHolder, item: MySection) {
        if (item.`object` is String) helper.setText(R.id.item_section_head_title, item.`object`)
    }

    override fun convert(holder: BaseViewHolder, item: MySection) {
        // Item payloads must be Strings, because this cast throws otherwise, unlike the type check
        // on headers.
        holder.setText(R.id.item_country_text, item.`object` as String)
    }
}
