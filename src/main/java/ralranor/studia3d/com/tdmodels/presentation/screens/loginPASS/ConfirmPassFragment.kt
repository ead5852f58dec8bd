/*
 * Shows the retype-password screen and serves as the LoginView for a LoginPresenter that Moxy
 * injects. When its view is created, it wires the send button to pass the text of both password
 * fields to the presenter, and the cancel text to back navigation. The presenter reports failures
 * back through showErrorDialog, which turns an error code into a message in a blocking dialog.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.loginPASS

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.company.studia3d.activity.LoginViewData
import com.company.studia3d.activity.LoginViewDataGlobal

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginPresenter
import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginView

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ConfirmPassFragment : MvpAppCompatFragment(), LoginView {


    /**
     * Set by the generated presenters binder with the presenter from provideLoginPresenter;
     * reading it before then throws, since it is lateinit.
     */
    @InjectPresenter
    lateinit var loginPresenter : LoginPresenter

    /**
     * Resolved lazily, so LoginViewDataGlobal.getRepository() is first called when this property is first
     * used.
     */
    val viewModelSettings_temp : LoginViewData  by lazy {(LoginViewDataGlobal).getRepository()}

    /**
     * Codes 1 to 4 pick specific messages, and 0 or any other code falls back to the
     * incorrect-data text, so showErrorDialog(3) shows the incorrect-token text and
     * showErrorDialog(9) the incorrect-data one. The dialog is non-cancelable, so only the OK
     * button closes it; requireContext throws if the fragment is detached when this runs.
     */
    override fun showErrorDialog(type : Int){
        AlertDialog.Builder(context)
            .setTitle(if(type == 0)requireContext().resources.getString(R.string.error) else requireContext().resources.getString(R.string.error))
            .setMessage(when(type){
                0 -> requireContext().resources.getString(R.string.dialog_error_incorrect_data)
                1 -> requireContext().resources.getString(R.string.dialog_error_notequal_data)
                2 -> requireContext().resources.getString(R.string.dialog_error_notregistred_data)
                3 -> requireContext().resources.getString(R.string.dialog_error_incorrect_token)
                4 -> requireContext().resources.getString(R.string.dialog_error_incorrect_hardness)
                else -> requireContext().resources.getString(R.string.dialog_error_incorrect_data)
            })
            .setCancelable(false)
            .setPositiveButton(if(type == 0)requireContext().resources.getString(R.string.dialog_ok) else requireContext().resources.getString(R.string.dialog_ok)) { dialog,
                                                                                                                                         i -> }
            .create()
            .show()


    }

    override fun startProgressBar() {

    }

    override fun stopProgressBar() {

    }

    override fun showSmsCodeFields() {

    }

    override fun setInitalLabels(titleString : String, titleButton: String){

    }

    /**
     * Moxy calls this through the binder to create the presenter, with fixed constructor arguments
     * for this screen.
     */
    @ProvidePresenter
    fun provideLoginPresenter() : LoginPresenter = LoginPresenter(null, null, 0, true)

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View? =
            inflater.inflate(R.layout.retype_pass_layout, container, false)


    override fun onViewCreated(view : View, savedInstanceState : Bundle?){
        super.onViewCreated(view, savedInstanceState)


        with(requireView().findViewById<ImageView>(R.id.recta73_image_view)){
            setOnClickListener {  }
        }

        with(requireView().findViewById<Button>(R.id.but_recta_constraint_layout)){
            setOnClickListener {
                // Fields are read at click time, so the presenter gets their current text: the new
                // password first, then the retyped one.
                loginPresenter.onClickSend(requireView().findViewById<EditText>(R.id.enternewpassedit_text).text.toString(),
                                       requireView().findViewById<EditText>(R.id.newpass_retry_text).text.toString()
                                        )
            }
        }


        with(requireView().findViewById<TextView>(R.id.cancel_text_view)){
            setOnClickListener {
                // activity is null once the fragment is detached, in which case the tap does
                // nothing.
                activity?.onBackPressed()
            }
        }
    }

    companion object{
        fun newInstance(titleFragment : String, isRegisterType : Boolean) : ConfirmPassFragment = ConfirmPassFragment().apply {

            val args = Bundle()

            arguments = args
        }
    }


}
