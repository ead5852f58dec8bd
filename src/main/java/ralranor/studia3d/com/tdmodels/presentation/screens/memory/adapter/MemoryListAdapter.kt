/*
 * Binds each memory item to an item_memory row: Picasso loads its image into imageViewMemory,
 * cropped to fit and shown over a black placeholder, and its name is shown in nameMemory.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.memory.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.squareup.picasso.Picasso

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem

class MemoryListAdapter :
    BaseQuickAdapter<MemoryDTOItem, BaseViewHolder>(R.layout.item_memory) {

    /**
     * A recycled holder still shows the previous item's image and text, so each branch below sets
     * both views anew.
     */
    override fun convert(holder: BaseViewHolder, item: MemoryDTOItem) {
        // A null or empty URL skips loading and clears the ImageView.
        if (item.image?.isNotEmpty() == true) {
            val urlImage = item.image
            Picasso.get()
                .load(urlImage)
                .placeholder(R.color.colorBlack)
                .fit()
                .centerCrop()
                .into(holder.getView<ImageView>(R.id.imageViewMemory))
        } else {
            val imageView = holder.getView<ImageView>(R.id.imageViewMemory)
            // Cancelling first keeps an earlier pending load for this reused view from landing
            // after it is cleared.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }
        // A null or empty name clears the text.
        if (item.name?.isNotEmpty() == true) {
            holder.setText(R.id.nameMemory, item.name)
        } else {
            // Setting an empty string overwrites the name left from the previous item.
            holder.setText(R.id.nameMemory, "")
        }
    }

}
