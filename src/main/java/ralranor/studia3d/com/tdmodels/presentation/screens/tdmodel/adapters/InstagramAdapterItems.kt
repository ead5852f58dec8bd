/*
 * Shows Instagram items as image rows. Assigning instagramDataList redraws the whole list, each
 * row loads image640 over a stub placeholder, and tapping a row passes its item to the
 * constructor's click listener.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.InstagramData

class InstagramAdapterItems(private val instagramClickListener: (InstagramData) -> Unit) : RecyclerView.Adapter<InstagramAdapterItems.ViewHolder>() {

    var instagramDataList: List<InstagramData> = emptyList()
        set(value) {
            field = value
            // Replacing the list triggers a full rebind with no per-item diff, so any assignment
            // refreshes every visible row.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_instagram, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val instagram = instagramDataList[position]

        Picasso
            .get()
            .load(instagram.image640)
            .placeholder(R.drawable.library_thumbnail_stub)
            .into(holder.imageInsta)

        // The listener is reset on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        holder.rootView.setOnClickListener {
            instagramClickListener(instagram)
        }
    }

    override fun getItemCount() = instagramDataList.size

    class ViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {

        var imageInsta: ImageView = rootView.findViewById(R.id.itemInstagramImage)

    }
}
