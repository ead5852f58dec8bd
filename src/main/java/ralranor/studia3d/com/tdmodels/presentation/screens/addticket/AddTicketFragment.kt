/*
 * Shows a screen where the user types a ticket theme, and passes that text to its presenter when
 * the apply button is tapped. Moxy fills the presenter field through the generated binder. The
 * presenter then drives the screen back through the view methods: progress on and off, error
 * toasts, and close. Closing pops this fragment off the parent back stack and hides the soft
 * keyboard.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.addticket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import ralranor.studia3d.com.tdmodels.R

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AddTicketFragment : MvpAppCompatFragment(), AddTicketView {

    /**
     * The generated binder sets this field; it is lateinit, so reading it before binding throws.
     */
    @InjectPresenter
    lateinit var addTicketPresenter: AddTicketPresenter

    /**
     * The binder calls this to build the presenter instance.
     */
    @ProvidePresenter
    fun provideAddTicketPresenter() = AddTicketPresenter()

    companion object {
        fun newInstance() = AddTicketFragment()
        const val TAG_FRAGMENT_ADD_TICKET = "TAG_FRAGMENT_ADD_TICKET"
    }

    /**
     * Inflates with attachToRoot false; the fragment manager attaches the view itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set here because requireView only succeeds once the view exists.
        initListeners()
    }

    private fun initListeners() {
        // Back runs the same two steps as close().
        requireView().findViewById<TextView>(R.id.back).setOnClickListener {
            parentFragmentManager.popBackStack()
            hideKeyboard(requireView())
        }
        requireView().findViewById<Button>(R.id.applyButton).setOnClickListener {
            // Reads the theme field at click time, so the current text is sent; the presenter
            // decides whether it counts as empty.
            addTicketPresenter.onClickCreateTicket(requireView().findViewById<EditText>(R.id.fragment_add_ticket_title_editText_theme).text.toString())
        }
    }

    private fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Both delegate to one helper that switches the ProgressBar visibility.
     */
    override fun startProgressBar() = toggleProgressVisibility(true)
    override fun stopProgressBar() = toggleProgressVisibility(false)



    private fun toggleProgressVisibility(show: Boolean) {
        // Uses GONE rather than INVISIBLE so the hidden bar takes no layout space.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorToast(errorMessage: String) = Toast.makeText(context , errorMessage, Toast.LENGTH_LONG).show()

    /**
     * This no-argument overload shows the fill-all-fields resource text as a short toast, unlike
     * the long toast above.
     */
    override fun showErrorToast() {
        Toast.makeText(context , resources.getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show()
    }

    override fun close() {
        parentFragmentManager.popBackStack()
        hideKeyboard(requireView())
    }
}
