/*
 * Shows a code-entry screen whose field hint and button label come from its arguments, and whose
 * verify button passes the typed code to a LoginPresenter. newInstance packs a hint, a button text
 * and a type number into the arguments. Moxy later calls provideLoginPresenter, which reads those
 * arguments back to build the presenter. The LoginView overrides are the callbacks that update the
 * screen, such as setInitalLabels and showErrorDialog. opened_state records whether the user left
 * through the back label, and is_opened_state exposes it.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.loginPassSMS

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.company.studia3d.activity.LoginViewData
import com.company.studia3d.activity.LoginViewDataGlobal
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginPresenter
import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginView
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class VerifySMSFragment:  MvpAppCompatFragment() , LoginView {
    companion object {
        const val TAG_FRAGMENT_RECOVER_FIELD = "TAG_FRAGMENT_LOGIN_TITLE"
        const val TAG_FRAGMENT_RECOVER_BUTTON = "TAG_FRAGMENT_LOGIN_BUTTON"
        const val TAG_FRAGMENT_RECOVER_TYPE = "TAG_FRAGMENT_DIALOG_TYPE"

        /**
         * The three keys written here are the ones provideLoginPresenter reads back, so both
         * places must change together. The type number is stored with putInt and read with getInt.
         */
        fun newInstance(
            fieldFragment: String,
            buttonFragment: String,
            isRegisterType: Int
        ) = VerifySMSFragment().apply {
            val args = Bundle()
            args.putString(TAG_FRAGMENT_RECOVER_FIELD,fieldFragment)
            args.putString(TAG_FRAGMENT_RECOVER_BUTTON,buttonFragment)
            args.putInt(TAG_FRAGMENT_RECOVER_TYPE,isRegisterType)
            arguments = args
        }
    }

    @InjectPresenter
    lateinit var loginPresenter : LoginPresenter

    /**
     * Set to true each time the view is created and set to false only by the back label. It
     * therefore reports whether the last exit went through that label.
     */
    var opened_state: Boolean = true

    var dlg_type = 0

    val viewModelSettings_temp: LoginViewData by lazy {   LoginViewDataGlobal.getRepository()  }

    /**
     * Runs when Moxy needs a presenter, so newInstance must already have set the arguments. With
     * no arguments at all, both strings are null and dlg_type keeps 0. A Bundle without the type
     * key also gives 0 from getInt.
     */
    @ProvidePresenter
    fun provideLoginPresenter(): LoginPresenter {
        val fieldStringArg = arguments?.getString(TAG_FRAGMENT_RECOVER_FIELD)
        val button_text = arguments?.getString(TAG_FRAGMENT_RECOVER_BUTTON)
        var fragment_show_type = arguments?.getInt(TAG_FRAGMENT_RECOVER_TYPE)

        if(fragment_show_type != null) dlg_type = fragment_show_type!!

        // The field dlg_type is passed, not the local, so the fragment itself keeps the chosen
        // type.
        return LoginPresenter(fieldStringArg, button_text,dlg_type,true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.type_code_login_layout,
            container,
            false
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        opened_state = true

        // The code text is read when the button is clicked, not when the listener is set. It is
        // sent with an empty string as the second argument.
        requireView().findViewById<Button>(R.id.but_layout_code_verify).setOnClickListener {
            loginPresenter.onClickSend(requireView().findViewById<EditText>(R.id.enterCodeedit_text).text.toString() ,"")
        }
        // opened_state is cleared before the back press, so anything that reads is_opened_state
        // during back handling already sees false.
        requireView().findViewById<TextView>(R.id.back_text_view).setOnClickListener {
            opened_state = false
            activity?.onBackPressed()
        }
    }

    fun is_opened_state():Boolean{
        return  opened_state
    }

    override fun startProgressBar() {
    }

    override fun stopProgressBar() {

    }

    /**
     * Builds a non-cancelable alert with fixed Russian title, message and button text. Its single
     * button only closes it, so the user must tap it to continue.
     */
    override fun showErrorDialog(type: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Внимание")
            .setMessage("Произошла ошибка, пожалуйста проверьте введенные данные")
            .setCancelable(false)
            .setPositiveButton("Хорошо") { _, _ ->
            }
        val alert = builder.create()
        alert.show()
    }

    override fun showSmsCodeFields() {
    }

    /**
     * Sets the code field's hint and the button label. requireView throws IllegalStateException if
     * this runs while the fragment has no view.
     */
    override fun setInitalLabels(titleField: String, titleButton: String) {
        requireView().findViewById<EditText>(R.id.enterCodeedit_text).setHint(titleField)
        requireView().findViewById<Button>(R.id.but_layout_code_verify).setText(titleButton)
    }
}
