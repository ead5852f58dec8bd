/*
 * Shows a dialog for entering an order count, keeps the typed value within 1 to 1000, and hands it
 * to ChangeCountDialogPresenter when the next button is pressed. The starting count travels from
 * newInstance through the fragment arguments into the presenter, which pushes it back as text
 * through setSizeCountText. The text watcher rewrites out-of-range text in place. The presenter
 * answers a click with either a toast or close, which hides the keyboard and dismisses the dialog.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import kotlinx.android.synthetic.main.dialog_change_count.*
import kotlinx.android.synthetic.main.dialog_change_count.view.*
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.presentation.tools.EmptyTextWatcher
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangeCountDialogFragment: MvpAppCompatDialogFragment(), ChangeCountDialogView {

    companion object {
        const val TAG_DIALOG_FRAGMENT_COUNT = "TAG_DIALOG_FRAGMENT_COUNT"
        const val TAG_DIALOG_FRAGMENT_COUNT_DATA = "TAG_DIALOG_FRAGMENT_COUNT_DATA"

        fun newInstance(countOrder: Int?): ChangeCountDialogFragment {
            val fragment = ChangeCountDialogFragment()
            val args = Bundle()
            // A null count is stored as 0; the watcher later turns that shown 0 into 1.
            args.putInt(TAG_DIALOG_FRAGMENT_COUNT_DATA, countOrder ?: 0)
            fragment.arguments = args
            return fragment
        }
    }

    @InjectPresenter
    lateinit var changeCountDialogPresenter: ChangeCountDialogPresenter

    @ProvidePresenter
    fun provideChangeCountDialogPresenter(): ChangeCountDialogPresenter {
        val countOrder: Int? = arguments?.getInt(TAG_DIALOG_FRAGMENT_COUNT_DATA, 0)

        return ChangeCountDialogPresenter(countOrder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTransparentDialog()
        return inflater.inflate(R.layout.dialog_change_count, container, false)
    }

    private fun setTransparentDialog() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature is only allowed before the window's content is set, which is why this
            // runs in onCreateView before inflation.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var sendData = true
        val text = view.findViewById<EditText>(R.id.dialog_count_order_edit)

        // setText below re-runs this watcher on the corrected text, so the nested pass sees a
        // valid value and sets sendData back to true; for example "12345" is rewritten to "1000"
        // and then accepted.
        view.dialog_count_order_edit.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                val textLine = editable.toString()
                val countNullable = editable.toString().toIntOrNull()
                var count = 0
                if (countNullable != null) {
                    count = editable.toString().toInt()
                } else if (textLine.isNotEmpty() && textLine.all { it.isDigit() }) {
                    count = Int.MAX_VALUE
                }
                when {
                    // Empty or non-numeric text leaves count at 0, so it becomes "1"; "1500" has
                    // only four characters but exceeds 1000, so it becomes "1000".
                    textLine.length > 4 || count > 1000 || count == 0 -> {
                        sendData = false
                        count = count.coerceIn(1,1000)
                        dialog_count_order_edit.setText(count.toString())
                    }
                    else -> {
                        sendData = true
                    }
                }
            }
        })

        dialog_change_size_button_next.setOnClickListener {
            val editText = dialog_count_order_edit
            val newCountData: Int? = editText.text.toString().toIntOrNull()
            // The presenter rejects null and 0, so text that does not parse yields a toast.
            if (sendData) changeCountDialogPresenter.onClickNextButton(newCountData)
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    override fun setSizeCountText(newCount: String?) {
        if (newCount != null) {
            dialog_count_order_edit.setText(newCount)
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun close() {
        val view: View = requireView()
        hideKeyboard(view)
        dismiss()
    }
}
