/*
 * Shows one support ticket's message thread and acts as the view side of a Moxy presenter. The
 * ticket travels as a serializable fragment argument, and provideTicketPresenter reads it back to
 * build TicketPresenter. User actions (back, send, attach, tapping a message's download icon or
 * file title) are forwarded to the presenter. The presenter calls back through the TicketView
 * overrides to fill the list, toggle the progress bar and send button, show dialogs and toasts,
 * open links, queue downloads or launch the document picker. Views are looked up by id on each
 * callback, so most callbacks need a created view, because requireView throws without one.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.ticket

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.Message
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.presentation.screens.ticket.adapter.MessagesListAdapter
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TicketFragment : MvpAppCompatFragment(), TicketView {
    companion object {
        const val TAG_FRAGMENT_TICKET: String = "TAG_FRAGMENT_TICKET"
        const val TAG_FRAGMENT_TICKET_DATA: String = "TAG_FRAGMENT_TICKET_DATA"
        /**
         * Request code sent with the document-picker launch in showFilesManager. The launch goes
         * through the hosting activity, so the activity, not this fragment, receives the result
         * under this code.
         */
        const val TAG_FRAGMENT_TICKET_DATA_FILES: Int = 458

        /**
         * Stores the ticket in the arguments bundle under TAG_FRAGMENT_TICKET_DATA. Arguments
         * survive fragment recreation, so provideTicketPresenter can read the ticket back later.
         */
        fun newInstance(ticket: Ticket): TicketFragment {
            val fragment = TicketFragment()
            val bundle = Bundle()
            bundle.putSerializable(TAG_FRAGMENT_TICKET_DATA, ticket)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until initMessagesListAdapter runs in onViewCreated. Until then, every ?. call on
     * it does nothing.
     */
    private var messagesListAdapter: MessagesListAdapter? = null

    @InjectPresenter
    lateinit var ticketPresenter: TicketPresenter

    /**
     * The generated binder calls this when Moxy needs a new presenter. If the fragment was built
     * without newInstance, the argument is missing and the cast to Ticket throws.
     */
    @ProvidePresenter
    fun provideTicketPresenter() = TicketPresenter(arguments?.getSerializable(TAG_FRAGMENT_TICKET_DATA) as Ticket)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back pops this fragment off the parent's back stack and then hides the soft keyboard.
        requireView().findViewById<TextView>(R.id.back).setOnClickListener {
            parentFragmentManager.popBackStack()
            hideKeyboard(requireActivity())
        }
        requireView().findViewById<ImageButton>(R.id.send).setOnClickListener {
            // Passes the raw text to the presenter. The field is cleared only when the presenter
            // calls startNewMessage.
            ticketPresenter.onClickSendMessage(requireView().findViewById<EditText>(R.id.message).text.toString())
        }
        requireView().findViewById<ImageView>(R.id.files_add).setOnClickListener {
            ticketPresenter.onClickSendFiles()
        }

        // The adapter must exist before the child ids and listener below are registered, otherwise
        // those ?. calls silently do nothing.
        initMessagesListAdapter()
        // Only taps on a row's download icon or file title are routed. The row's Message is
        // fetched by position, and the tapped view's id picks the presenter action.
        messagesListAdapter?.addChildClickViewIds(R.id.image_download, R.id.item_support_files_title)
        messagesListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val message = adapter.getItem(position) as Message
            when (view.id) {
                R.id.image_download -> ticketPresenter.onCLickMessageDownload(message)
                R.id.item_support_files_title -> ticketPresenter.onCLickMessage(message)
            }
        }

    }

    private fun initMessagesListAdapter() {
        // A vertical, non-reversed layout shows messages top to bottom in list order.
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setLayoutManager(mLayoutManager)
        messagesListAdapter = MessagesListAdapter()
        recyclerView.setAdapter(messagesListAdapter)
        recyclerView.isNestedScrollingEnabled = true
    }

    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A freshly created View is not attached to any window, so its windowToken is null.
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun showLoadFileDialog() {
        // A dialog whose single OK button only dismisses it; nothing is reported back to the
        // presenter.
        val loadFileDialog = Dialog(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_load_file, null)
        val buttonOk = view.findViewById<FrameLayout>(R.id.dialog_ok)
        buttonOk.setOnClickListener { loadFileDialog.dismiss() }
        // The transparent window background lets the inflated layout's own shape show through.
        loadFileDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadFileDialog.setContentView(view)
        loadFileDialog.show()
        // Sized after show() so the dialog window wraps its content.
        loadFileDialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun startProgressBar() {
        toggleProgressVisibility(true)
    }

    override fun stopProgressBar() {
        toggleProgressVisibility(false)
    }

    /**
     * Shared by startProgressBar and stopProgressBar. GONE is used rather than INVISIBLE, so the
     * hidden bar takes no layout space.
     */
    private fun toggleProgressVisibility(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorToast(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app does.
     */
    override fun showUrlScreen(urlBrowser: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(urlBrowser)
        startActivity(i)
    }

    /**
     * Queues the file with the system DownloadManager into the public Downloads directory under
     * nameFile. The title and description are fixed for every file. enqueue returns at once, and
     * the download continues outside the app.
     */
    override fun getDownloadFile(urlBrowser: String, nameFile: String) {
        val downloadmanager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        val uri = Uri.parse(urlBrowser)
        val request = DownloadManager.Request(uri)
        request.setTitle("My File")
        request.setDescription("Downloading")
        request.setNotificationVisibility(1)
        request.setVisibleInDownloadsUi(false)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nameFile)
        downloadmanager!!.enqueue(request)
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. The positive button asks
     * the presenter to reload the messages; the negative button only dismisses.
     */
    override fun showErrorDialog() {
        AlertDialog.Builder(context)
                .setMessage("\u041f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430")
                .setPositiveButton("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c") { _, _ -> ticketPresenter.loadMessages()}
                .setNegativeButton("\u041e\u0442\u043c\u0435\u043d\u0430") { dialogInterface, _ -> dialogInterface.dismiss() }
                .setCancelable(false)
                .show()
    }

    /**
     * Replaces the adapter's data with the presenter's list. Has no effect before the adapter
     * exists.
     */
    override fun setMessagesList(messagesList: List<Message>) {
        messagesListAdapter?.setList(messagesList)
    }

    /**
     * Lets the presenter leave the screen. Does the same steps as the back button, with the
     * keyboard hidden first.
     */
    override fun close() {
        val activity = requireActivity()
        hideKeyboard(activity)
        parentFragmentManager.popBackStack()
    }

    /**
     * Empties the input field and hides the keyboard, ready for the next message.
     */
    override fun startNewMessage() {
        requireView().findViewById<EditText>(R.id.message).text.clear()
        hideKeyboard(requireActivity())
    }

    override fun showFilesManager() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        // The activity launches this, so the picked file comes back to the activity with
        // TAG_FRAGMENT_TICKET_DATA_FILES. If the fragment is detached, the call does nothing.
        activity?.startActivityForResult(intent, TAG_FRAGMENT_TICKET_DATA_FILES)

    }

    /**
     * GONE removes the send button from the layout entirely rather than only hiding it.
     */
    override fun isVisibleButtonSend(isVisible: Boolean) {
        requireView().findViewById<ImageButton>(R.id.send).visibility = if (isVisible) View.VISIBLE else View.GONE
    }


}
