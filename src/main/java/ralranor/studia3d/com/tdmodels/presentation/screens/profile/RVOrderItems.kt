/*
 * Shows a user's orders in a RecyclerView, split by order state into a completed tab and an active
 * tab, with search by title. The full list arrives through downloadedOrderList. Every assignment
 * to filteredOrderList passes through its setter, which keeps only the states of the current tab,
 * so search results and tab switches both end up filtered by tab. The search Filter stores its
 * last query in queryStringPrevious so that changing isCompletedTypeOrder reapplies it to the full
 * list. Binding fills each row with title, Picasso preview, date and state label, and row and
 * repeat-button clicks pass the order to the two callbacks.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.util.Locale
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.domain.models.Order

class RVOrderItems(
    private val context: Context,
    private val orderListener: (Order) -> Unit,
    private val repeatListener: (Order) -> Unit
) : RecyclerView.Adapter<RVOrderItems.ViewHolder>(), Filterable {
    /**
     * Last non-empty search query, or empty when no search is active; the tab setter reuses it to
     * rebuild the shown list.
     */
    private var queryStringPrevious : String? = ""

    /**
     * Assigning a new full list resets the shown list to all orders of the current tab and
     * redraws, so any earlier search result is replaced.
     */
    var downloadedOrderList = ArrayList<Order>()
        set(list) {
            field = list
            filteredOrderList = list
            notifyDataSetChanged()
        }

    // Keeps only the orders that belong to the current tab (completed or active)
    var filteredOrderList = ArrayList<Order>()
        set(list) {
            // Each assignment builds a new list; e.g. on the completed tab, an input with states
            // DON, PRO and CAN keeps only the DON and CAN orders.
            field = if (isCompletedTypeOrder) {
                ArrayList(list.filter {
                    it.state == OrderStatus.DON || it.state == OrderStatus.CAN || it.state == OrderStatus.REF || it.state == OrderStatus.FAI
                })
            } else {
                ArrayList(list.filter {
                    it.state == OrderStatus.PRO || it.state == OrderStatus.AWP || it.state == OrderStatus.PAI || it.state == OrderStatus.DEL
                })
            }
        }

    /**
     * Chooses which group of states the filteredOrderList setter keeps.
     */
    var isCompletedTypeOrder: Boolean = false
        set(isCompletedTypeOrder) {
            // Set before filteredOrderList is assigned, because that setter reads this flag to
            // pick the tab.
            field = isCompletedTypeOrder
            // Reapplies the stored search to the full list, e.g. query "cup" keeps an order titled
            // "Red Cup", and the setter then narrows the result to the new tab.
            filteredOrderList =
                if (queryStringPrevious != null && queryStringPrevious!!.isNotEmpty()) {
                    val filteredList = ArrayList<Order>()
                    for (rowOrder in downloadedOrderList) {
                        if (rowOrder.title.lowercase(Locale.ROOT).contains(queryStringPrevious!!.lowercase(Locale.ROOT)))
                            filteredList.add(rowOrder)
                    }
                    filteredList
                } else {
                    downloadedOrderList
                }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = filteredOrderList[position]
        holder.name.text = order.title
        Picasso.get()
            .load(order.previewModel)
            .placeholder(R.drawable.library_thumbnail_stub)
            .into(holder.modelPreview)

        // Gives day.month.year followed by 24-hour time, and the localized "from" text is put in
        // front.
        val date = ORDER_DATE_FORMAT.format(order.date)
        val stringHolderDate = context.resources.getString(R.string.from) + " $date"
        holder.date.text = stringHolderDate
        // The repeat button is shown only for DON and CAN. Every branch sets its visibility
        // because a recycled row would otherwise keep the visibility of the order it showed
        // before.
        holder.state.text = when (order.state) {
            OrderStatus.PRO -> {
                holder.buttonRepeat.visibility = View.GONE
                context.resources.getString(R.string.state_pro)
            }
            OrderStatus.AWP -> {
                holder.buttonRepeat.visibility = View.GONE
                context.resources.getString(R.string.state_wait_payment)
            }
            OrderStatus.PAI -> {
                holder.buttonRepeat.visibility = View.GONE
                context.resources.getString(R.string.state_pai)
            }
            OrderStatus.DEL -> {
                holder.buttonRepeat.visibility = View.GONE
                context.resources.getString(R.string.state_del)
            }
            OrderStatus.DON -> {
                holder.buttonRepeat.visibility = View.VISIBLE
                context.resources.getString(R.string.state_completed)
            }
            OrderStatus.CAN -> {
                holder.buttonRepeat.visibility = View.VISIBLE
                context.resources.getString(R.string.state_canceled)
            }
            OrderStatus.REF -> {
                holder.buttonRepeat.visibility = View.GONE
                context.resources.getString(R.string.state_ref)
            }
            OrderStatus.FAI -> {
                holder.buttonRepeat.visibility = View.GONE
                context.resources.getString(R.string.state_fai)
            }
            OrderStatus.APR -> {
                holder.buttonRepeat.visibility = View.GONE
                context.resources.getString(R.string.state_waiting_for_delivery)
            }
            else -> {
                holder.buttonRepeat.visibility = View.GONE
                context.resources.getString(R.string.state_unknown)
            }
        }
        // Listeners are set again on each bind, so a recycled row reports the order that now sits
        // at this position.
        holder.rootView.setOnClickListener {
            orderListener.invoke(filteredOrderList[position])
        }
        holder.buttonRepeat.setOnClickListener {
            repeatListener.invoke(filteredOrderList[position])
        }
    }

    override fun getItemCount(): Int {
        return filteredOrderList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charSearch = constraint.toString()
                // This runs on the filter's own thread, so the shown list is only replaced in
                // publishResults; an unchanged query gives no values and keeps it.
                var foundList: ArrayList<Order>? = null
                // An empty query clears the stored one and returns the full list, which the tab
                // setter narrows again in publishResults.
                if (charSearch.isEmpty()) {
                    queryStringPrevious = ""
                    foundList = downloadedOrderList
                } else {
                    // Skip re-filtering when the query has not changed
                    if (queryStringPrevious == null
                        || queryStringPrevious!!.isEmpty()
                        || (charSearch != queryStringPrevious)
                    ) {
                        // Stored so that a later tab switch filters by the same text. Matching
                        // ignores case by lowercasing both sides with Locale.ROOT.
                        queryStringPrevious = charSearch
                        val resultList = ArrayList<Order>()
                        for (rowOrder in downloadedOrderList) {
                            if (rowOrder.title.lowercase(Locale.ROOT).contains(charSearch.lowercase(Locale.ROOT)))
                                resultList.add(rowOrder)
                        }
                        foundList = resultList
                    }
                }
                val filterResults = FilterResults()
                // publishResults assigns these values through the tab setter.
                filterResults.values = foundList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results?.values != null) {
                    // performFiltering puts only an ArrayList<Order> here, so the cast holds.
                    filteredOrderList = results.values as ArrayList<Order>
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Finds the row's views once when the row is inflated, so binding does not search the layout
     * again.
     */
    class ViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        var name: TextView = rootView.findViewById(R.id.name)
        var date: TextView = rootView.findViewById(R.id.date)
        var state: TextView = rootView.findViewById(R.id.state)
        var modelPreview: ImageView = rootView.findViewById(R.id.imageView)
        var buttonRepeat: LinearLayout = rootView.findViewById(R.id.buttonRepeatOrder)
    }
}
