/*
 * Shows a title-less, transparent dialog with four payment options and reports the chosen one over
 * the default EventBus. Each option tap posts an OrderEvent that carries its own OrderEventType.
 * The tap then hands closing to ChangeCountDialogPresenter through closedlg_button. close, from
 * ChangeCountDialogView, hides the keyboard and dismisses the dialog. The presenter is built from
 * the fragment arguments in the same way as in the count dialog.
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
import android.widget.LinearLayout
import android.widget.Toast
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.enum_.OrderEventType
import ralranor.studia3d.com.tdmodels.event.OrderEvent
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.greenrobot.eventbus.EventBus

class CustomDlgBuy : MvpAppCompatDialogFragment(), ChangeCountDialogView {
    companion object {
        const val TAG_DIALOG_FRAGMENT_COUNT = "TAG_DIALOG_FRAGMENT_COUNT"
        const val TAG_DIALOG_FRAGMENT_COUNT_DATA = "TAG_DIALOG_FRAGMENT_COUNT_DATA"

        /**
         * Always stores "", so the presenter made for this dialog gets an empty count string.
         */
        fun newInstance(): CustomDlgBuy {
            val frag = CustomDlgBuy()
            val args = Bundle()
            args.putString(TAG_DIALOG_FRAGMENT_COUNT_DATA, "")
            frag.arguments = args
            return frag
        }
    }

    @InjectPresenter
    lateinit var changeCountDialogPresenter: ChangeCountDialogPresenter

    @ProvidePresenter
    fun provideChangeCountDialogPresenter() : ChangeCountDialogPresenter {
        // Reads back the "" stored by newInstance, and gives null only if the fragment has no
        // arguments.
        val countOrder = arguments?.getString(TAG_DIALOG_FRAGMENT_COUNT_DATA, "")
        return ChangeCountDialogPresenter(null, countOrder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called before inflation, since requestFeature must come before the dialog's content is
        // set.
        setTransparentDialog()
        return inflater.inflate(R.layout.dialog_buy, container, false)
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
        // Each id must exist in dialog_buy and be a LinearLayout, or the cast throws when the view
        // is created.
        val button_google_pay = view.findViewById<View>(R.id.button_google_pay) as LinearLayout
        val button_bank_card = view.findViewById<View>(R.id.button_bank_card) as LinearLayout
        val button_sberbank = view.findViewById<View>(R.id.button_sberbank) as LinearLayout
        val button_for_business = view.findViewById<View>(R.id.button_for_business) as LinearLayout

        // Posting comes before closedlg_button, so OrderEvent subscribers receive the choice even
        // though the dialog then closes.
        button_google_pay.setOnClickListener {
            EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_DIALOG_EVENT_GP_BUY, null))
            changeCountDialogPresenter.closedlg_button()
        }
        button_bank_card.setOnClickListener {
            EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_DIALOG_EVENT_BC_BUY, null))
            changeCountDialogPresenter.closedlg_button()
        }
        button_sberbank.setOnClickListener {
            EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_DIALOG_EVENT_SBER_BUY, null))
            changeCountDialogPresenter.closedlg_button()
        }
        button_for_business.setOnClickListener {
            EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_DIALOG_EVENT_BUSSINESS_BUY, null))
            changeCountDialogPresenter.closedlg_button()
        }
    }

    private fun hideKeyboard(view: View) {
        // Uses the hosting activity's input method service to hide the soft keyboard tied to the
        // dialog view's window.
        val imm: InputMethodManager =
                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun setSizeCountText(newCount: String?) {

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
