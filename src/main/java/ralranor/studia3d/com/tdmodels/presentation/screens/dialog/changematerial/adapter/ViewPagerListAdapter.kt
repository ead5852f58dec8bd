/*
 * Binds each Material to an item_page row of a quick adapter: the title goes into the text view,
 * and Picasso loads the image into the image view, showing a stub thumbnail until the image
 * arrives.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.squareup.picasso.Picasso
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.Material

class ViewPagerListAdapter: BaseQuickAdapter<Material, BaseViewHolder>(R.layout.item_page) {
    override fun convert(holder: BaseViewHolder, item: Material) {
        Picasso.get().load(item.image).placeholder(R.drawable.library_thumbnail_stub).into(holder.getView<ImageView>(R.id.image_view_material))
        holder.setText(R.id.text_view_material_title, item.title)
    }
}
