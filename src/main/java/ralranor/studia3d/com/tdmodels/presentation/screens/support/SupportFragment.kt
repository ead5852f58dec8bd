/*
 * Runs the support screen as the view half of a Moxy MVP pair. It shows tickets in a vertical list
 * and stories in a horizontal list, and it sends every click to SupportPresenter. The presenter
 * answers through the SupportView methods: it fills the lists, toggles the progress bar and the
 * empty states, and asks for navigation. Adapters exist only after onViewCreated, and list updates
 * that arrive earlier are silently dropped by the null-safe calls.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.support

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.Serializable

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.stories.StoriesActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.support.adapter.StoriesListAdapter
import ralranor.studia3d.com.tdmodels.presentation.screens.support.adapter.TicketListAdapter

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SupportFragment : MvpAppCompatFragment(), SupportView {

    companion object {
        /**
         * The fragment gets no arguments bundle, so all of its data comes from the presenter.
         */
        fun newInstance(): SupportFragment {
            val fragment = SupportFragment()
            return fragment
        }

        /**
         * Both request codes lead to the same refresh in onActivityResult.
         */
        private const val ADD_TICKET_REQUEST_CODE = 12
        private const val TICKET_ACTIVITY_REQUEST_CODE = 32
    }

    /**
     * The binder's bind fills this with the instance from provideSupportPresenter. Because it is
     * lateinit, reading it before then throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var supportPresenter: SupportPresenter

    /**
     * This stays null until initTicketList runs, and until then setTicketList does nothing.
     */
    private var ticketListAdapter: TicketListAdapter? = null
    private var storiesListAdapter: StoriesListAdapter? = null

    @ProvidePresenter
    fun provideSupportPresenter() = SupportPresenter()

    override fun
            onCreateView(inflater: LayoutInflater,
                         container: ViewGroup?,
                         savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lists must be built before the click listeners below are attached, or the null-safe
        // calls would skip attaching them.
        initTicketList()
        initStoriesList()
        requireView().findViewById<ImageView>(R.id.add).setOnClickListener {
            supportPresenter.onClickAddNewTicket()
        }
        requireView().findViewById<TextView>(R.id.back).setOnClickListener {
            supportPresenter.onCLickBack()
        }
        ticketListAdapter?.setOnItemClickListener { adapter, _, position ->
            supportPresenter.onCLickTicket(adapter.getItem(position) as Ticket)
        }

        storiesListAdapter?.setOnItemClickListener { adapter, _, position ->
            supportPresenter.onCLickStories(adapter.getItem(position) as StoriesDataItem)
        }
    }

    private fun initTicketList() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // requireView throws unless onCreateView has already returned a view, so this may run only
        // from onViewCreated or later.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_ticket).layoutManager = layoutManager
        ticketListAdapter = TicketListAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_ticket).adapter = ticketListAdapter
    }

    private fun initStoriesList() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_stories).layoutManager = layoutManager
        storiesListAdapter = StoriesListAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_stories).adapter = storiesListAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode and data are ignored, so a cancelled child screen also triggers a refresh.
        when (requestCode) {
            ADD_TICKET_REQUEST_CODE -> supportPresenter.refreshData()
            TICKET_ACTIVITY_REQUEST_CODE -> supportPresenter.refreshData()
        }
    }

    override fun startProgressBar() {
        toggleProgressVisibility(true)
    }

    override fun stopProgressBar() {
        toggleProgressVisibility(false)
    }

    private fun toggleProgressVisibility(show: Boolean) {
        // GONE is used instead of INVISIBLE, so the hidden bar takes no layout space.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun setTicketList(listTicket: List<Ticket>?) {
        // The update is posted to the main thread. If the fragment is detached, activity is null
        // and the list is not updated.
        activity?.runOnUiThread {
            ticketListAdapter?.setList(listTicket)
        }
    }

    override fun setStoriesList(listStories: List<StoriesDataItem>) {
        activity?.runOnUiThread {
            storiesListAdapter?.setList(listStories)
        }
    }

    /**
     * The host must be MainActivity, or the cast throws.
     */
    override fun showTicketDetails(ticket: Ticket) {
        val activity = requireActivity() as MainActivity
        activity.showTicketFragment(ticket!!)
    }

    override fun showStoriesScreen(storiesData: StoriesDataItem) {
        val storiesIntent = Intent(context, StoriesActivity::class.java)
        // The item goes in as a Serializable extra, and the receiving screen must read it under
        // this same key.
        storiesIntent.putExtra("INTENT_DATA_STORIES", storiesData as Serializable?)
        startActivity(storiesIntent)
    }

    /**
     * This makes the same MainActivity cast as showTicketDetails, so it throws under any other
     * host.
     */
    override fun showAddTicketFragment() {
        (requireActivity() as MainActivity).showAddTicketFragment()
    }

    override fun showEmptyData(isVisible: Boolean) {
        // true replaces the whole scroll view with the general empty layout, and false does the
        // reverse.
        if (isVisible) {
            requireView().findViewById<NestedScrollView>(R.id.fragment_support_scroll_view).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<NestedScrollView>(R.id.fragment_support_scroll_view).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
        }
    }

    override fun showEmptyDataTicket(isVisible: Boolean) {
        // Both branches leave the scroll view visible and the general empty layout hidden. A later
        // call here therefore undoes showEmptyData(true), and whichever of the two runs last
        // decides what shows.
        if (isVisible) {
            requireView().findViewById<LinearLayout>(R.id.empty_layout_ticket).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_ticket).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.fragment_support_scroll_view).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.empty_layout_ticket).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_ticket).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.fragment_support_scroll_view).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
        }
    }

    override fun close() {
        // Closing goes through the host activity's back handling, so the result depends on that
        // activity's back stack.
        requireActivity().onBackPressed()
    }
}
