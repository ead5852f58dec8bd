/*
 * Shows a list of memory items with a progress bar, an empty-state layout and a back label, all
 * tied to a MemoryPresenter. The view builds its adapter when created, then forwards item clicks
 * and back clicks to the presenter. The MemoryView overrides are the callbacks that update the
 * screen, for example setMemoryList to fill the list and showMemoryDetails to open an item's url.
 * close goes through the activity's back handling.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.memory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.models.memory.MemoryDTOItem
import ralranor.studia3d.com.tdmodels.presentation.screens.memory.adapter.MemoryListAdapter
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class MemoryFragment : MvpAppCompatFragment(), MemoryView {
    /**
     * Created in initTicketList, so it is null until the view exists.
     */
    private var memoryListAdapter: MemoryListAdapter? = null

    @InjectPresenter
    lateinit var memoryPresenter: MemoryPresenter

    companion object {
        fun newInstance() = MemoryFragment()
    }

    /**
     * Moxy calls this to build the presenter; it needs no arguments.
     */
    @ProvidePresenter
    fun provideMemoryPresenter(): MemoryPresenter {
        return MemoryPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_memory,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the click listener is set, so initTicketList runs first.
        // Each clicked item is cast to MemoryDTOItem before being passed on.
        initTicketList()
        memoryListAdapter?.setOnItemClickListener { adapter, _, position ->
            memoryPresenter.onCLickMemory(adapter.getItem(position) as MemoryDTOItem)
        }
        requireView().findViewById<TextView>(R.id.back).setOnClickListener {
            memoryPresenter.onCLickBack()
        }
    }

    /**
     * A new adapter is made on each view creation, so items must be supplied again through
     * setMemoryList.
     */
    private fun initTicketList() {
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_memory).layoutManager = layoutManager
        memoryListAdapter = MemoryListAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_memory).adapter = memoryListAdapter
    }

    override fun startProgressBar() {
        toggleProgressVisibility(true)
    }

    override fun stopProgressBar() {
        toggleProgressVisibility(false)
    }

    private fun toggleProgressVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows exactly one of the scroll view and the empty layout.
     */
    override fun showEmptyData(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<NestedScrollView>(R.id.fragment_support_scroll_view).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<NestedScrollView>(R.id.fragment_support_scroll_view).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
        }
    }

    override fun setMemoryList(listMemory: List<MemoryDTOItem>) {
        // Posting to the main thread lets this be called from any thread. When the fragment has no
        // activity, the list is not updated.
        activity?.runOnUiThread {
            memoryListAdapter?.setList(listMemory)
        }
    }

    /**
     * Does nothing when the memory's url is null.
     */
    override fun showMemoryDetails(memory: MemoryDTOItem) {
        // Open the memory's URL in a browser
        memory?.let {
            memory.url?.let { it1 ->
                val openBrowserIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(it1))
                // Throws ActivityNotFoundException if no installed app can open the url.
                startActivity(openBrowserIntent)
            }
        }
    }

    override fun close() {
            // Goes through the activity's back handling; in MainActivity an open sheet is
            // collapsed instead of the activity closing.
            requireActivity().onBackPressed()
    }
}
