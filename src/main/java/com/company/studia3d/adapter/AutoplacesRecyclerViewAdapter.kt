/*
 * Shows a list of view_item_data as rows of loc_select_group_item, each with an address line and a
 * city line. getItemViewType always returns 1 and onCreateViewHolder always builds
 * LocSelectGroupViewHolder, so the Two and Three holders are never produced by this adapter. A tap
 * on a row passes that row's position to the listener given at construction. MOCK_DATA is replaced
 * as a whole by the caller, who must then notify the adapter for the rows to change.
 */
package com.company.studia3d.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ralranor.studia3d.com.tdmodels.R

class AutoplacesRecyclerViewAdapter(private val locselListener: (Int)->(Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The items that should be shown in the [RecyclerView].
     */
    var MOCK_DATA: List<view_item_data> = listOf(
        view_item_data("Улица Пушника, 89",""),
        view_item_data("Улица Пушника, 1",""),
        view_item_data("Улица Пушника, 5","")
    )

    /**
     * cityid defaults to an empty string, as in the default rows, which carry no ID.
     */
    class  view_item_data(
        var addres_name: String,
        var cityname:    String,
        var cityid:      String = ""
    )

    companion object
    {
        // Only the value 1 matches what getItemViewType returns.
        val LOC_SELECT_GROUP_VIEW_HOLDER_VIEW_TYPE       = 1
        val LOC_SELECT_GROUP_TWO_VIEW_HOLDER_VIEW_TYPE   = 2
        val LOC_SELECT_GROUP_THREE_VIEW_HOLDER_VIEW_TYPE = 3
    }

    override fun getItemViewType(position: Int): Int
    {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return LocSelectGroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.loc_select_group_item,parent,false))
    }

    override fun getItemCount(): Int
    {
        // The count follows whatever list MOCK_DATA currently holds, so replacing it and notifying
        // changes the row count.
        return MOCK_DATA.size
    }

    /**
     * The click listener captures the position known at bind time, e.g. a row bound at position 2
     * calls the listener with 2 when tapped.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)
    {
        (viewHolder as LocSelectGroupViewHolder).addressItem.text      = MOCK_DATA[position].addres_name
        (viewHolder as LocSelectGroupViewHolder).moscowTextView.text   = MOCK_DATA[position].cityname

        (viewHolder as LocSelectGroupViewHolder).view_clicked.setOnClickListener {
            locselListener.invoke(position)
        }
    }

    /**
     * ViewHolder for Entrie Address, corresponds to R.layout.loc_select_group_item.
     */
    class LocSelectGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * Runs at construction, so all three views are looked up once per holder rather than on
         * every bind.
         */
        init
        {
            init()
        }

        lateinit var addressItem:    TextView
        lateinit var moscowTextView: TextView
        lateinit var view_clicked  : View

        fun init()
        {
            addressItem     = itemView.findViewById(R.id.addressdesc_text_view)
            moscowTextView  = itemView.findViewById(R.id.moscow_text_view)
            // The click target is the loc_select_group view inside the row, not necessarily the
            // whole itemView.
            view_clicked    = itemView.findViewById(R.id.loc_select_group)
        }
    }

    /**
     * ViewHolder for the second group view type; not created by this adapter.
     */
    class LocSelectGroupTwoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            init()
        }

        private lateinit var улицапушника89TextView: TextView

        private lateinit var moscowTextView: TextView

        /**
         * Looks up the same two text views as the main holder but sets no click target.
         */
        fun init() {
            улицапушника89TextView = itemView.findViewById(R.id.addressdesc_text_view)
            moscowTextView = itemView.findViewById(R.id.moscow_text_view)
        }
    }

    /**
     * ViewHolder for the third group view type; not created by this adapter.
     */
    class LocSelectGroupThreeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            init()
        }

        private lateinit var улицапушника89TextView: TextView

        private lateinit var moscowTextView: TextView

        /**
         * Identical lookups to the second holder; it differs only in type.
         */
        fun init() {
            улицапушника89TextView = itemView.findViewById(R.id.addressdesc_text_view)
            moscowTextView = itemView.findViewById(R.id.moscow_text_view)
        }
    }

}
