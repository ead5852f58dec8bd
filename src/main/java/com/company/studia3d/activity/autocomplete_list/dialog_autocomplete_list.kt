/*
 * Runs an address search screen where each non-empty edit of the text field asks AddressViewModel
 * for places and fills the list with its answer. The view model's placesFound callback is replaced
 * on every edit, and each new callback turns availablePlaces into adapter rows and refreshes the
 * RecyclerView. Tapping a row routes its position through otherPlaceSelected, which copies that
 * row's name and ID into the shared repository. The back button hands the typed text to
 * AddressContainer, posts two OrderEvents around finish(), and the map button swaps this screen
 * for SelectMap_activity.
 */
package com.company.studia3d.activity.autocomplete_list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.company.studia3d.activity.AddressContainer
import com.company.studia3d.activity.AddressContainerGlobal
import com.company.studia3d.activity.AddressViewModel
import com.company.studia3d.adapter.AutoplacesRecyclerViewAdapter
import com.company.studia3d.mapactivity.SelectMap_activity

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.enum_.OrderEventType
import ralranor.studia3d.com.tdmodels.event.OrderEvent

import org.greenrobot.eventbus.EventBus

class dialog_autocomplete_list : AppCompatActivity(), LifecycleOwner
{
    // Resolved on first access, which in this class only happens when a row is tapped in
    // otherPlaceSelected.
    val data_container by lazy {
        AddressContainerGlobal.repository
    }

    private lateinit var bViewRecyclerView: RecyclerView
    private lateinit var inputText: EditText
    private lateinit var back_menu_: TextView
    private lateinit var map_menu_: TextView


    // adapter for recycler view
    lateinit var viewAdapter: AutoplacesRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_text_location)
        init()

        // The optional SelectedLoc extra is only stored in typed_text; without it typed_text keeps
        // its empty default.
        val selectedstr_intent = intent.getStringExtra("SelectedLoc")

        if(selectedstr_intent != null)
        {
            typed_text = selectedstr_intent
        }
        // ViewModelProvider scoped to this activity returns the same AddressViewModel instance
        // across configuration changes.
        val viewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
        viewModel.init(this)

        AddressContainer().OpenMapMenu()
        // The function reference lets the adapter report a tapped row's position back to
        // otherPlaceSelected.
        viewAdapter = AutoplacesRecyclerViewAdapter(::otherPlaceSelected)

        // Starts the list empty so the adapter's built-in sample rows are never shown before the
        // first lookup.
        viewAdapter.MOCK_DATA =  ArrayList<AutoplacesRecyclerViewAdapter.view_item_data>()
        // Order matters here: the text is handed over and the menu closed before the price event,
        // and the view event is still posted after finish() because finish() does not stop this
        // block from running.
        back_menu_.setOnClickListener {
            val container = AddressContainer()
            container.CompleteData(inputText.text.toString())
            AddressContainer().CloseMapMenu()
            EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_UPDATE_PRICE, null))
            finish()
            EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_UPDATE_VIEW, null))
        }

        // Leaves this screen entirely, so the map screen is not stacked on top of it.
        map_menu_.setOnClickListener {
            val new_intent = SelectMap_activity.newIntent(this)
            this.startActivity(new_intent)
            this.finish()

        }
        inputText.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s:CharSequence, start:Int, count:Int, after:Int)
            {
            }

            override fun onTextChanged(s:CharSequence, start:Int, before:Int, count:Int)
            {
            }

            override fun afterTextChanged(s: Editable)
            {
                // An empty field triggers no lookup, so clearing the text leaves the last results
                // on screen.
                if (s.toString().count() > 0)
                {
                    // Each edit gets its own list, captured by the callback set below, so one
                    // lookup's rows are never mixed into another's.
                    val newList = ArrayList<AutoplacesRecyclerViewAdapter.view_item_data>()
                    typed_text = s.toString()
                    // The rows are built from availablePlaces once this lookup's answer has
                    // replaced it.
                    viewModel.placesFound = {
                        for (ns in viewModel.availablePlaces) {
                            newList.add(
                                AutoplacesRecyclerViewAdapter
                                    .view_item_data(
                                        ns.full_address,
                                        ns.city,
                                        ns.Address_ID_
                                    )
                            )
                        }
                        viewAdapter.MOCK_DATA = newList
                        bViewRecyclerView.adapter?.notifyDataSetChanged()
                    }
                    // Uses the text just stored in typed_text, so the callback above fires for
                    // this query's answer.
                    viewModel.getPlaces(typed_text)
                }
            }
        })
        // The adapter is attached only after the listeners are set, and the callback's safe call
        // on adapter skips notifying if none is attached.
        bViewRecyclerView.adapter = viewAdapter
    }

    private fun init()
    {
        bViewRecyclerView   = findViewById(R.id.b_view_recycler_view)
        inputText           = findViewById(R.id.search_place_text)
        back_menu_          = findViewById(R.id.back_text_view)
        map_menu_           = findViewById(R.id.map_text_view)

        // Vertical, non-reversed layout: the first place in availablePlaces appears at the top.
        bViewRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    var typed_text = ""
    val waiting_loc_cites = CoroutineScope(CoroutineName("Waiting_names_cites"))

    // Receives the tapped row's position from the adapter. Setting the field's text fires
    // afterTextChanged, which runs a new lookup for the chosen address; its answer replaces the
    // list later, so the ID below is still read from the tapped row.
    fun otherPlaceSelected(Autocomplete_place: Int)
    {
        typed_text = viewAdapter.MOCK_DATA[Autocomplete_place].addres_name
        inputText.setText(typed_text)
        data_container.Set_Address(typed_text)
        // Reads cityid from the same tapped row, e.g. a tap on row 2 stores row 2's name and ID
        // together.
        if(Autocomplete_place < viewAdapter.MOCK_DATA.size)
        {
            data_container.Set_AddressID(viewAdapter.MOCK_DATA[Autocomplete_place].cityid)
        }
        data_container.CompleteData()
    }

    companion object
    {
        // Callers build the launch intent here and may add the SelectedLoc extra before starting
        // it.
        fun newIntent(context : Context) = Intent(context, dialog_autocomplete_list::class.java)
    }
}
