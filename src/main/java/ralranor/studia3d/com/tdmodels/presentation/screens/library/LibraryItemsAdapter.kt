/*
 * Feeds library models into a RecyclerView, showing only those whose name contains the filter
 * text, ignoring case. Setting models or filter recomputes visibleModels, and its setter refreshes
 * the whole list. A non-null selectedModels switches every row into checkbox mode, and toggleModel
 * and RefeshModel change that set in place. Each ViewHolder wires its three callbacks once and
 * reports whichever model it was last bound to.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel

class LibraryItemsAdapter(
    private val openClickListener: (LibraryModel) -> Unit,
    private val clickListener: (LibraryModel) -> Unit,
    private val longClickListener: (LibraryModel) -> Unit
) : RecyclerView.Adapter<LibraryItemsAdapter.ViewHolder>() {

    var models = listOf<LibraryModel>()
        set(value) {
            field = value
            // Reapplies the current filter to the new list, so replacing the data keeps the
            // search; e.g. filter "cu" keeps "Cube" but drops "Sphere".
            visibleModels = models.filter { it.name.contains(filter, true) }
        }

    var filter: String = ""
        set(value) {
            field = value
            visibleModels = models.filter { it.name.contains(value, true) }
            // Drops selected models that the new filter hides, so the selection only holds rows
            // still on screen; a null selection stays null.
            selectedModels = selectedModels?.filter { it.name.contains(value, true) }?.toMutableSet()
        }

    /**
     * Null means no selection mode, while an empty set still shows checkboxes on every row.
     */
    var selectedModels: MutableSet<LibraryModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var visibleModels: List<LibraryModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Stable ids need each visible model to carry a non-null id, or the !! throws here.
        return visibleModels[position].id!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_library, parent, false)
        return ViewHolder(itemView, clickListener, longClickListener, openClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null selectedModels yields null here, which makes the holder show the open button
        // instead of a checkbox.
        holder.showData(visibleModels[position], selectedModels?.contains(visibleModels[position]))
    }

    override fun getItemCount(): Int = visibleModels.size

    fun toggleModel(model: LibraryModel) {
        // Does nothing outside selection mode; otherwise it flips the model's membership and
        // redraws all rows.
        selectedModels?.apply {
            if (contains(model)) {
                remove(model)
            } else {
                add(model)
            }
            notifyDataSetChanged()
        }
    }
    fun RefeshModel(model: LibraryModel,NewName:String) {
        selectedModels?.apply {
            if (contains(model)) {
                // NewModel is the same instance as model, so keep the old name before renaming
                val oldName = model.name
                val NewModel:LibraryModel =model
                // The model is removed before its name changes and added back after, so a hashed
                // set whose equality depends on the name can still find it.
                remove(model)
                NewModel.path.replace(model.name,NewName,false)
                NewModel.name = NewName
                if (NewModel.pathPreview != null) {
                    // Every case-sensitive match of the old name is replaced; e.g. "/lib/cube.png"
                    // renamed from cube to box becomes "/lib/box.png".
                    NewModel.pathPreview = NewModel.pathPreview!!.replace(oldName,NewName,false)
                }
                add(NewModel)
            }
            notifyDataSetChanged()
        }
    }
    class ViewHolder(
        itemView: View,
        clickListener: (LibraryModel) -> Unit,
        longClickListener: (LibraryModel) -> Unit,
        openClickListener: (LibraryModel) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set by showData on every bind, and the listeners read it at click time, so a recycled
         * holder reports its current row.
         */
        private lateinit var model: LibraryModel

        init {
            itemView.setOnClickListener { clickListener(model) }
            // Returning true consumes the long press, so a plain click does not also fire after
            // it.
            itemView.setOnLongClickListener { longClickListener(model); return@setOnLongClickListener true }
            itemView.findViewById<ImageView>(R.id.openBtn).setOnClickListener { openClickListener(model) }
        }

        fun showData(model: LibraryModel, selected: Boolean?) {
            this.model = model

            itemView.findViewById<TextView>(R.id.nameTextView).text = model.name
            itemView.findViewById<TextView>(R.id.dateTextView).text = model.addDate
            itemView.findViewById<TextView>(R.id.metaTextView).text = "${model.format}, ${model.size}"
            Picasso.get().load(model.pathPreview).into(itemView.findViewById<ImageView>(R.id.thumbnail))

            // A non-null flag means selection mode, so the checkbox replaces the open button and
            // its label.
            if (selected != null) {
                itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = selected
                itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.openBtn).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.openLabel).visibility = View.GONE
            } else {
                itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.openBtn).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.openLabel).visibility = View.VISIBLE
            }
        }
    }

}
