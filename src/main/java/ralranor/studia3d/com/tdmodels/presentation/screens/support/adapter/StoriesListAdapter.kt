/*
 * Binds each stories item to an item_stories row: the title follows the app locale from the
 * injected settings, and the image comes from the first slide through Picasso.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.support.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.squareup.picasso.Picasso

import org.kodein.di.generic.instance

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.models.AppLocale
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein

class StoriesListAdapter : BaseQuickAdapter<StoriesDataItem, BaseViewHolder>(R.layout.item_stories, null) {

    /**
     * Comes from the kodein container, and appLocale is read on every convert, so rows bound after
     * a locale change use the new language.
     */
    private val settings: Settings by kodein.instance()

    override fun convert(holder: BaseViewHolder, item: StoriesDataItem) {

        // text
        if (settings.appLocale == AppLocale.ENGLISH) {
            holder.setText(R.id.item_stories_text, item.title_en)
        } else {
            // Any locale other than ENGLISH falls back to the Russian title.
            holder.setText(R.id.item_stories_text, item.title_ru)
        }
        // image
        val slides = item.slides
        // A null or empty slides list skips the image load and clears the view.
        if (slides?.isNotEmpty() == true) {
            // Only the first slide supplies the thumbnail.
            val urlImage = slides[0].content
            Picasso.get()
                .load(urlImage)
                .placeholder(R.color.colorBlack)
                .fit()
                .centerCrop()
                .into(holder.getView<ImageView>(R.id.item_stories_image))
        } else {
            val imageView = holder.getView<ImageView>(R.id.item_stories_image)
            // A recycled holder may still have a pending load from an earlier item, and cancelling
            // it keeps that image from arriving after the reset.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageResource(R.color.colorBlack)
        }
    }

}
