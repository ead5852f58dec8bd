/*
 * Shows a dialog where the user edits the X, Y and Z sizes of a Model, and hands each edit to
 * ChangeSizeDialogPresenter. The presenter is built from the scale and the Model that newInstance
 * stores in the arguments. X edits go to getRelativeZfromX, Y edits to getRelativeZfromY and Z
 * edits to onAfterTextChangedSizeZ, and values come back through the setSize*Text methods of
 * ChangeSizeDialogView2. Each watcher acts only while its field has focus, so text written into an
 * unfocused field by those setters never reaches the presenter again. The Next button sends all
 * three parsed values at once, and close hides the keyboard before it dismisses the dialog.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import kotlinx.android.synthetic.main.dialog_change_size.*
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangeSizeDialogFragment: MvpAppCompatDialogFragment(), ChangeSizeDialogView2{

    /**
     * Moxy fills this field through the presenter binder, which creates the instance with
     * provideChangeSizeDialogPresenter.
     */
    @InjectPresenter
    lateinit var changeSizeDialogPresenter: ChangeSizeDialogPresenter

    @ProvidePresenter
    fun provideChangeSizeDialogPresenter():ChangeSizeDialogPresenter {
        // Reads back the bundle written by newInstance; if the scale is missing, 0F is used.
        return ChangeSizeDialogPresenter(arguments?.getFloat(TAG_DIALOG_FRAGMENT_SIZE_SCALE, 0F), arguments?.getSerializable(TAG_DIALOG_FRAGMENT_SIZE_MODEL) as Model)
    }
    
	companion object {
        /**
         * A null scaleProgress is stored as 0F, so a bundle made here always carries a float
         * scale; the Model goes in as a Serializable.
         */
        fun newInstance(scaleProgress: Float?, model: Model?): ChangeSizeDialogFragment {
            val changeSizeDialogFragment = ChangeSizeDialogFragment()
            val bundle = Bundle()
            bundle.putFloat(TAG_DIALOG_FRAGMENT_SIZE_SCALE, scaleProgress?: 0F)
            bundle.putSerializable(TAG_DIALOG_FRAGMENT_SIZE_MODEL, model)
            changeSizeDialogFragment.arguments = bundle
            return changeSizeDialogFragment
        }
        const val TAG_DIALOG_FRAGMENT_SIZE_SCALE = "TAG_DIALOG_FRAGMENT_SIZE_SCALE"
        const val TAG_DIALOG_FRAGMENT_SIZE_MODEL = "TAG_DIALOG_FRAGMENT_SIZE_MODEL"
        const val TAG_DIALOG_FRAGMENT_SIZE = "TAG_DIALOG_FRAGMENT_SIZE"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Called before inflating because Window.requestFeature must run before the window gets
        // content.
        setTransparentDialog()
        return inflater.inflate(R.layout.dialog_change_size, container, false)
    }

    private fun setTransparentDialog(){
        // Both dialog and window can be null, for example when the fragment is not shown as a
        // dialog, so both are checked.
        if (dialog!= null && dialog?.window!= null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog_change_size_z_edit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // An edit counts only while the field is focused. The setText("99999") below fires
                // this watcher again. For example, typing 100000 gives 100000 > 99999, so the text
                // is reset and a toast is shown; the next pass reads 99999, which is not above the
                // limit, and sends onAfterTextChangedSizeZ(99999).
                if (dialog_change_size_z_edit.hasFocus()) {
                    if (s.toString().isNotEmpty()){
                        // A decimal comma becomes a dot, so "2,5" parses as 2.5. Empty text, text
                        // that does not parse and values of 0 or below are dropped without any
                        // message.
                        val sizeZWithDot = s.replace(Regex(","), ".")
                        val sizeZNewFromEdit = sizeZWithDot.toFloatOrNull()
                        if (sizeZNewFromEdit != null && sizeZNewFromEdit > 0F){
                            if (sizeZNewFromEdit > 99999) {
                                dialog_change_size_z_edit.setText("99999")
                                Toast.makeText(context, R.string.error_input_number, Toast.LENGTH_LONG).show()
                            }
                            else changeSizeDialogPresenter.onAfterTextChangedSizeZ(sizeZNewFromEdit)
                        }
                    }
                }
            }
        })
        // Uses the same focus, parse and 99999 cap rules as Z, but sends the value to
        // getRelativeZfromX.
        dialog_change_size_x_edit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (dialog_change_size_x_edit.hasFocus()) {
                    if (s.toString().isNotEmpty()){
                        val sizeXWithDot = s.replace(Regex(","), ".")
                        val sizeXNewFromEdit = sizeXWithDot.toFloatOrNull()
                        if (sizeXNewFromEdit != null && sizeXNewFromEdit > 0F){
                            if (sizeXNewFromEdit > 99999F) {
                                dialog_change_size_x_edit.setText("99999")
                                Toast.makeText(context, R.string.error_input_number, Toast.LENGTH_LONG).show()
                            }
                            else changeSizeDialogPresenter.getRelativeZfromX(sizeXNewFromEdit)
                        }
                    }
                }
            }
        })
        // Uses the same rules again and sends the value to getRelativeZfromY.
        dialog_change_size_y_edit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (dialog_change_size_y_edit.hasFocus()) {
                    if (s.toString().isNotEmpty()){
                        val sizeYWithDot = s.replace(Regex(","), ".")
                        val sizeYNewFromEdit = sizeYWithDot.toFloatOrNull()
                        if (sizeYNewFromEdit != null && sizeYNewFromEdit > 0F){
                            if (sizeYNewFromEdit > 99999) {
                                dialog_change_size_y_edit.setText("99999")
                                Toast.makeText(context, R.string.error_input_number, Toast.LENGTH_LONG).show()
                            }
                            else changeSizeDialogPresenter.getRelativeZfromY(sizeYNewFromEdit)
                        }
                    }
                }
            }
        })

        dialog_change_size_button_next.setOnClickListener {
            // Unlike the watchers, this path does no focus, sign or range check: text that does
            // not parse becomes null, and the presenter decides what to do with it.
            val sizeXNewFromEdit = dialog_change_size_x_edit.text.toString().replace(",", ".").toFloatOrNull()
            val sizeYNewFromEdit = dialog_change_size_y_edit.text.toString().replace(",", ".").toFloatOrNull()
            val sizeZNewFromEdit = dialog_change_size_z_edit.text.toString().replace(",", ".").toFloatOrNull()
            changeSizeDialogPresenter.onClickNextButton(sizeXNewFromEdit, sizeYNewFromEdit, sizeZNewFromEdit)
        }
    }

    private fun hideKeyboard(view: View) {
        val imm: InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun setSizeXText(newSizeX: String) { newSizeX?.let {dialog_change_size_x_edit.setText(it)} }
    
    override fun setSizeYText(newSizeY: String) { newSizeY?.let {dialog_change_size_y_edit.setText(it)} }
    
    override fun setSizeZText(newSizeZ: String) { newSizeZ?.let {dialog_change_size_z_edit.setText(it)} }
    
    /**
     * Picks the unit label shown next to the fields: the sm text when the flag is true, the inch
     * text otherwise.
     */
    override fun setMetricsSystemText(isMetricsSystem: Boolean) {
        if (isMetricsSystem) dialog_change_size_sm.text = getString(R.string.sm_text)
        else dialog_change_size_sm.text = getString(R.string.inch_text)
    }

    override fun showToast(message: String) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }

	/**
	 * requireView throws if the view is already gone. The keyboard is hidden through the view's
	 * window token before the dialog is dismissed.
	 */
	override fun close() {
        val view = this.requireView()
        hideKeyboard(view)
        this.dismiss()
	}
}
