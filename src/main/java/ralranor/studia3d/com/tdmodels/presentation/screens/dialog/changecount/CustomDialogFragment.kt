/*
 * Shows a title-less dialog with a transparent window that holds a count string and an OK button,
 * acting as the view for ChangeCountDialogPresenter. The text given to newInstance travels through
 * the fragment arguments into the presenter made by provideChangeCountDialogPresenter. The
 * presenter sends text back through setSizeCountText, and OK taps go to the presenter's
 * closedlg_button. close, from ChangeCountDialogView, hides the soft keyboard and then dismisses
 * the dialog.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import ralranor.studia3d.com.tdmodels.R
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class CustomDialogFragment : MvpAppCompatDialogFragment(), ChangeCountDialogView {
    companion object {
        const val TAG_DIALOG_FRAGMENT_COUNT = "TAG_DIALOG_FRAGMENT_COUNT"
        const val TAG_DIALOG_FRAGMENT_COUNT_DATA = "TAG_DIALOG_FRAGMENT_COUNT_DATA"

        /**
         * A null msg is stored as "", so a presenter for a fragment built here never gets a null
         * count.
         */
        fun newInstance(msg: String?): CustomDialogFragment {
            val frag = CustomDialogFragment()
            val args = Bundle()
            args.putString(TAG_DIALOG_FRAGMENT_COUNT_DATA, msg ?: "")
            frag.arguments = args
            return frag
        }
    }

    @InjectPresenter
    lateinit var changeCountDialogPresenter: ChangeCountDialogPresenter

    @ProvidePresenter
    fun provideChangeCountDialogPresenter() : ChangeCountDialogPresenter {
        // Gives null only when the fragment has no arguments, and "" when the key is absent.
        val countOrder = arguments?.getString(TAG_DIALOG_FRAGMENT_COUNT_DATA, "")
        return ChangeCountDialogPresenter(null, countOrder)
    }

    lateinit var count_order_edit_control: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation because requestFeature has to happen before the dialog's content
        // is set.
        setTransparentDialog()
        return inflater.inflate(R.layout.dialog_custom, container, false)
    }

    private fun setTransparentDialog() {
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.ok).setOnClickListener {
            changeCountDialogPresenter.closedlg_button()
        }
        // Must be assigned here before setSizeCountText runs, or the lateinit access throws.
        this.count_order_edit_control = view.findViewById<TextView>(R.id.message)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = this.requireContext().resources.getString(R.string.message)
        val yes = view.findViewById<Button>(R.id.ok)
        yes.setOnClickListener {
            changeCountDialogPresenter.closedlg_button()
        }
    }

    private fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun setSizeCountText(newCount: String?) {
        // A null count leaves the current text unchanged.
        newCount?.let {
            count_order_edit_control.setText(it)
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun close() {
        // requireView throws IllegalStateException when no view exists, so close only works while
        // the dialog's view is alive.
        val view: View = requireView()
        hideKeyboard(view)
        dismiss()
    }
}
