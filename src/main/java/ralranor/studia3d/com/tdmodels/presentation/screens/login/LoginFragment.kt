/*
 * Runs a phone-number login screen. A formatting mask on the phone field picks one of many
 * alternative formats by prefix. Taps on the send button go to LoginPresenter, and the
 * forgot-password link posts a FragmentAuthEvent on EventBus. Moxy builds the presenter from the
 * arguments packed by newInstance, and the fragment answers through the LoginView methods it
 * overrides: error dialogs, SMS-code fields and labels. Mask callbacks keep extracted_input_text
 * current, and starTimer reads it on a short CountDownTimer to rewrite the phone field;
 * change_timer and onDestroyView allow one countdown at a time and tie it to the view's lifetime.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.login

import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.enum_.FragmentAuthEventType
import ralranor.studia3d.com.tdmodels.event.FragmentAuthEvent

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.greenrobot.eventbus.EventBus

class LoginFragment : MvpAppCompatFragment(), LoginView {

    /**
     * Holds the listener returned by installOn in onViewCreated and is replaced each time the view
     * is recreated. Because it is lateinit, reading it before the first onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var maskedtextchangedview: MaskedTextChangedListener

    /**
     * Counts timer ticks across the whole life of this fragment instance. Nothing resets it, not
     * even onDestroyView, so the check in onTick skips only the very first tick this instance ever
     * sees.
     */
    private var num_tick = 0
    /**
     * True while a countdown started by starTimer is running. Further starTimer calls do nothing
     * until onFinish or onDestroyView sets it back to false.
     */
    private var change_timer = false
    /**
     * Kept so onDestroyView can cancel a countdown that is still running when the view goes away.
     */
    private var login_timer: CountDownTimer? = null
    /**
     * Holds the last unformatted value reported by the mask listener. It starts empty, so a timer
     * tick before any typing compares the field against an empty value.
     */
    private var extracted_input_text = ""

    companion object {

        const val TAG_FRAGMENT_LOGIN = "TAG_FRAGMENT_LOGIN"
        /**
         * These Bundle keys are written by newInstance and read back by provideLoginPresenter, so
         * both must use the same constants.
         */
        const val TAG_FRAGMENT_LOGIN_TITLE = "TAG_FRAGMENT_LOGIN_TITLE"
        const val TAG_FRAGMENT_LOGIN_BUTTON = "TAG_FRAGMENT_LOGIN_BUTTON"
        const val TAG_FRAGMENT_LOGIN_TYPE = "TAG_FRAGMENT_LOGIN_TYPE"

        /**
         * Stores the values as fragment arguments rather than fields, so they survive when the
         * system recreates the fragment through its no-argument constructor and restores the
         * arguments.
         */
        fun newInstance(
            titleFragment: String,
            titleButton: String,
            isRegisterType: Boolean
        ) = LoginFragment().apply {
            arguments = Bundle().apply {
                putString(TAG_FRAGMENT_LOGIN_TITLE, titleFragment)
                putString(TAG_FRAGMENT_LOGIN_BUTTON, titleButton)
                putBoolean(TAG_FRAGMENT_LOGIN_TYPE, isRegisterType)
            }
        }
    }

    /**
     * Assigned by bind in the PresentersBinder class, which casts the presenter Moxy supplies;
     * that presenter comes from provideLoginPresenter.
     */
    @InjectPresenter
    lateinit var loginPresenter: LoginPresenter

    /**
     * Moxy calls this through the binder's providePresenter when it needs a new LoginPresenter.
     * With no arguments Bundle, the title and button text arrive at the presenter as null.
     */
    @ProvidePresenter
    fun provideLoginPresenter(): LoginPresenter {
        val titleStringArg = arguments?.getString(TAG_FRAGMENT_LOGIN_TITLE)
        val button_text = arguments?.getString(TAG_FRAGMENT_LOGIN_BUTTON)
        val isRegisterType = arguments?.getBoolean(TAG_FRAGMENT_LOGIN_TYPE)
        // Maps the flag to an int for the presenter. Only true gives 1; false, or null when the
        // arguments are missing, gives 0.
        val intiger_register = if (isRegisterType == true) 1 else 0
        return LoginPresenter(titleStringArg, button_text, intiger_register)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * Runs after onCreateView, so requireView returns the inflated layout here. It sets up the
     * phone mask and all click listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lists the alternative masks for the phone field. Characters outside brackets are fixed
        // text inserted by the mask, and bracketed runs are digit slots. With the PREFIX strategy
        // the library scores each mask, together with the primary mask passed to installOn, by how
        // well its leading part fits the digits typed so far, and it formats with the best one.
        val affineFormats = ArrayList<String>()
        affineFormats.add("38 [000] [000]-[00]-[00]")
        affineFormats.add("7 [000] [000]-[00]-[00]")
        affineFormats.add("1 [000] [000]-[0000]")
        affineFormats.add("247-[0000]")
        affineFormats.add("376-[000]-[000]")
        affineFormats.add("971-5[0]-[000]-[0000]")
        affineFormats.add("971-[0]-[000]-[0000]")
        affineFormats.add("93-[00]-[000]-[0000]")
        affineFormats.add("355 [000] [000]-[000]")
        affineFormats.add("374-[00]-[000]-[000]")
        affineFormats.add("599-[000]-[0000]")
        affineFormats.add("599-9[000]-[0000]")
        affineFormats.add("244 [000] [000]-[000]")
        affineFormats.add("672-1[00]-[000]")
        affineFormats.add("54 [000] [000]-[0000]")
        affineFormats.add("43 [000] [000]-[0000]")
        affineFormats.add("61-[0]-[0000]-[0000]")
        affineFormats.add("297-[000]-[0000]")
        affineFormats.add("994-[00]-[000]-[00]-[00]")
        affineFormats.add("387-[00]-[0000][0]")
        affineFormats.add("387-[00]-[0000]")
        affineFormats.add("880-[00]-[000]-[000]")
        affineFormats.add("32 [000] [000]-[000]")
        affineFormats.add("226-[00]-[00]-[0000]")
        affineFormats.add("359 [000] [000]-[000]")
        affineFormats.add("973-[0000]-[0000]")
        affineFormats.add("257-[00]-[00]-[0000]")
        affineFormats.add("229-[00]-[00]-[0000]")
        affineFormats.add("673-[000]-[0000]")
        affineFormats.add("591-[0]-[000]-[0000]")
        affineFormats.add("55 [00] [0000]-[0000]")
        affineFormats.add("55 [00] 7[000]-[0000]")
        affineFormats.add("55 [00] 9[0000]-[0000]")
        affineFormats.add("975-17-[000]-[000]")
        affineFormats.add("975-[0]-[000]-[000]")
        affineFormats.add("267-[00]-[000]-[000]")
        affineFormats.add("375 [00] [000]-[00]-[00]")
        affineFormats.add("501-[000]-[0000]")
        affineFormats.add("243 [000] [000]-[000]")
        affineFormats.add("236-[00]-[00]-[0000]")
        affineFormats.add("242-[00]-[000]-[0000]")
        affineFormats.add("41-[00]-[000]-[0000]")
        affineFormats.add("225-[00]-[000]-[000]")
        affineFormats.add("682-[00]-[000]")
        affineFormats.add("56-[0]-[0000]-[0000]")
        affineFormats.add("237-[0000]-[0000]")
        affineFormats.add("86 [000] [0000]-[0000]")
        affineFormats.add("86 [000] [0000]-[000]")
        affineFormats.add("86-[00]-[0000][0]-[0000][0]")
        affineFormats.add("57 [000] [000]-[0000]")
        affineFormats.add("506-[0000]-[0000]")
        affineFormats.add("53-[0]-[000]-[0000]")
        affineFormats.add("238 [000] [00]-[00]")
        affineFormats.add("357-[00]-[000]-[000]")
        affineFormats.add("420 [000] [000]-[000]")
        affineFormats.add("49 [0000] [000]-[0000]")
        affineFormats.add("49 [000] [000]-[0000]")
        affineFormats.add("49 [000] [00]-[0000]")
        affineFormats.add("49 [000] [00]-[000]")
        affineFormats.add("49 [000] [00]-[00]")
        affineFormats.add("49-[000]-[000]")
        affineFormats.add("253-[00]-[00]-[00]-[00]")
        affineFormats.add("45-[00]-[00]-[00]-[00]")
        affineFormats.add("213-[00]-[000]-[0000]")
        affineFormats.add("593-[00]-[000]-[0000]")
        affineFormats.add("593-[0]-[000]-[0000]")
        affineFormats.add("372-[0000]-[0000]")
        affineFormats.add("372-[000]-[0000]")
        affineFormats.add("20 [000] [000]-[0000]")
        affineFormats.add("291-[0]-[000]-[000]")
        affineFormats.add("34 [000] [000]-[000]")
        affineFormats.add("251-[00]-[000]-[0000]")
        affineFormats.add("358 [000] [000]-[00]-[00]")
        affineFormats.add("679-[00]-[0000][0]")
        affineFormats.add("500-[0000][0]")
        affineFormats.add("691-[000]-[0000]")
        affineFormats.add("298-[000]-[000]")
        affineFormats.add("262-[0000][0]-[0000]")
        affineFormats.add("33 [000] [000]-[000]")
        affineFormats.add("508-[00]-[0000]")
        affineFormats.add("590 [000] [000]-[000]")
        affineFormats.add("241-[0]-[00]-[00]-[00]")
        affineFormats.add("995 [000] [000]-[000]")
        affineFormats.add("594-[0000][0]-[0000]")
        affineFormats.add("233 [000] [000]-[000]")
        affineFormats.add("350-[000]-[0000][0]")
        affineFormats.add("299-[00]-[00]-[00]")
        affineFormats.add("220 [000] [00]-[00]")
        affineFormats.add("224-[00]-[000]-[000]")
        affineFormats.add("240-[00]-[000]-[0000]")
        affineFormats.add("30 [000] [000]-[0000]")
        affineFormats.add("502-[0]-[000]-[0000]")
        affineFormats.add("245-[0]-[0000][00]")
        affineFormats.add("592-[000]-[0000]")
        affineFormats.add("852-[0000]-[0000]")
        affineFormats.add("504-[0000]-[0000]")
        affineFormats.add("385-[00]-[000]-[000]")
        affineFormats.add("509-[00]-[00]-[0000]")
        affineFormats.add("36 [000] [000]-[000]")
        affineFormats.add("62 [000] [000]-[0000]")
        affineFormats.add("62-[00]-[000]-[00]")
        affineFormats.add("62-[00]-[000]-[000]")
        affineFormats.add("62-[00]-[000]-[0000]")
        affineFormats.add("62 [000] [000]-[000]")
        affineFormats.add("62 [000] [000]-[00]-[000]")
        affineFormats.add("353 [000] [000]-[000]")
        affineFormats.add("972-5[0]-[000]-[0000]")
        affineFormats.add("972-[0]-[000]-[0000]")
        affineFormats.add("91 [0000] [000]-[000]")
        affineFormats.add("246-[000]-[0000]")
        affineFormats.add("964 [000] [000]-[0000]")
        affineFormats.add("98 [000] [000]-[0000]")
        affineFormats.add("354-[000]-[0000]")
        affineFormats.add("39 [000] [0000]-[000]")
        affineFormats.add("962-[0]-[0000]-[0000]")
        affineFormats.add("81-[00]-[0000]-[0000]")
        affineFormats.add("81 [000] [000]-[000]")
        affineFormats.add("254-[000]-[0000][00]")
        affineFormats.add("996 [000] [000]-[000]")
        affineFormats.add("855-[00]-[000]-[000]")
        affineFormats.add("686-[00]-[000]")
        affineFormats.add("269-[00]-[0000][0]")
        affineFormats.add("850-191-[000]-[0000]")
        affineFormats.add("850-[00]-[000]-[000]")
        affineFormats.add("850-[000]-[0000]-[000]")
        affineFormats.add("850-[000]-[000]")
        affineFormats.add("850-[0000]-[0000]")
        affineFormats.add("850-[0000]-[0000][0000][0000][0]")
        affineFormats.add("82-[00]-[000]-[0000]")
        affineFormats.add("965-[0000]-[0000]")
        affineFormats.add("856 [0000] [000]-[000]")
        affineFormats.add("856-[00]-[000]-[000]")
        affineFormats.add("961-[00]-[000]-[000]")
        affineFormats.add("961-[0]-[000]-[000]")
        affineFormats.add("423 [000] [000]-[0000]")
        affineFormats.add("94-[00]-[000]-[0000]")
        affineFormats.add("231-[00]-[000]-[000]")
        affineFormats.add("266-[0]-[000]-[0000]")
        affineFormats.add("370 [000] [00]-[000]")
        affineFormats.add("352 [000] [000]-[000]")
        affineFormats.add("371-[00]-[000]-[000]")
        affineFormats.add("218-[00]-[000]-[000]")
        affineFormats.add("218-21-[000]-[0000]")
        affineFormats.add("212-[00]-[0000]-[000]")
        affineFormats.add("377 [000] [000]-[000]")
        affineFormats.add("377-[00]-[000]-[000]")
        affineFormats.add("373-[0000]-[0000]")
        affineFormats.add("382-[00]-[000]-[000]")
        affineFormats.add("261-[00]-[00]-[0000][0]")
        affineFormats.add("692-[000]-[0000]")
        affineFormats.add("389-[00]-[000]-[000]")
        affineFormats.add("223-[00]-[00]-[0000]")
        affineFormats.add("95-[00]-[000]-[000]")
        affineFormats.add("95-[0]-[000]-[000]")
        affineFormats.add("95-[000]-[000]")
        affineFormats.add("976-[00]-[00]-[0000]")
        affineFormats.add("853-[0000]-[0000]")
        affineFormats.add("596 [000] [00]-[00]-[00]")
        affineFormats.add("222-[00]-[00]-[0000]")
        affineFormats.add("356-[0000]-[0000]")
        affineFormats.add("230-[000]-[0000]")
        affineFormats.add("960-[000]-[0000]")
        affineFormats.add("265-1-[000]-[000]")
        affineFormats.add("265-[0]-[0000]-[0000]")
        affineFormats.add("52 [000] [000]-[0000]")
        affineFormats.add("52-[00]-[00]-[0000]")
        affineFormats.add("60-[00]-[000]-[0000]")
        affineFormats.add("60 [000] [000]-[000]")
        affineFormats.add("60-[00]-[000]-[000]")
        affineFormats.add("60-[0]-[000]-[000]")
        affineFormats.add("258-[00]-[000]-[000]")
        affineFormats.add("264-[00]-[000]-[0000]")
        affineFormats.add("687-[00]-[0000]")
        affineFormats.add("227-[00]-[00]-[0000]")
        affineFormats.add("672-3[00]-[000]")
        affineFormats.add("234 [000] [000]-[0000]")
        affineFormats.add("234-[00]-[000]-[000]")
        affineFormats.add("234-[00]-[000]-[00]")
        affineFormats.add("505-[0000]-[0000]")
        affineFormats.add("31-[00]-[000]-[0000]")
        affineFormats.add("47 [000] [00]-[000]")
        affineFormats.add("977-[00]-[000]-[000]")
        affineFormats.add("674-[000]-[0000]")
        affineFormats.add("683-[0000]")
        affineFormats.add("64 [000] [000]-[000]")
        affineFormats.add("64-[00]-[000]-[000]")
        affineFormats.add("64 [000] [000]-[0000]")
        affineFormats.add("968-[00]-[000]-[000]")
        affineFormats.add("507-[000]-[0000]")
        affineFormats.add("51 [000] [000]-[000]")
        affineFormats.add("689-[00]-[00]-[00]")
        affineFormats.add("675 [000] [00]-[000]")
        affineFormats.add("63 [000] [000]-[0000]")
        affineFormats.add("92 [000] [000]-[0000]")
        affineFormats.add("48 [000] [000]-[000]")
        affineFormats.add("970-[00]-[000]-[0000]")
        affineFormats.add("351-[00]-[000]-[0000]")
        affineFormats.add("680-[000]-[0000]")
        affineFormats.add("595 [000] [000]-[000]")
        affineFormats.add("974-[0000]-[0000]")
        affineFormats.add("40-[00]-[000]-[0000]")
        affineFormats.add("381-[00]-[000]-[0000]")
        affineFormats.add("250 [000] [000]-[000]")
        affineFormats.add("966-5-[0000]-[0000]")
        affineFormats.add("966-[0]-[000]-[0000]")
        affineFormats.add("677-[000]-[0000]")
        affineFormats.add("677-[0000][0]")
        affineFormats.add("248-[0]-[000]-[000]")
        affineFormats.add("249-[00]-[000]-[0000]")
        affineFormats.add("46-[00]-[000]-[0000]")
        affineFormats.add("65-[0000]-[0000]")
        affineFormats.add("290-[0000]")
        affineFormats.add("386-[00]-[000]-[000]")
        affineFormats.add("421 [000] [000]-[000]")
        affineFormats.add("232-[00]-[0000][00]")
        affineFormats.add("378-[0000]-[0000][00]")
        affineFormats.add("221-[00]-[000]-[0000]")
        affineFormats.add("252-[00]-[000]-[000]")
        affineFormats.add("252-[0]-[000]-[000]")
        affineFormats.add("597-[000]-[0000]")
        affineFormats.add("597-[000]-[000]")
        affineFormats.add("211-[00]-[000]-[0000]")
        affineFormats.add("239-[00]-[0000][0]")
        affineFormats.add("503-[00]-[00]-[0000]")
        affineFormats.add("963-[00]-[0000]-[000]")
        affineFormats.add("268-[00]-[00]-[0000]")
        affineFormats.add("235-[00]-[00]-[00]-[00]")
        affineFormats.add("228-[00]-[000]-[000]")
        affineFormats.add("66-[00]-[000]-[0000]")
        affineFormats.add("66-[00]-[000]-[000]")
        affineFormats.add("992-[00]-[000]-[0000]")
        affineFormats.add("690-[0000]")
        affineFormats.add("670-[000]-[0000]")
        affineFormats.add("670-77[0]-[0000][0]")
        affineFormats.add("670-78[0]-[0000][0]")
        affineFormats.add("993-[0]-[000]-[0000]")
        affineFormats.add("216-[00]-[000]-[000]")
        affineFormats.add("676-[0000][0]")
        affineFormats.add("90 [000] [000]-[0000]")
        affineFormats.add("688-90[0000]")
        affineFormats.add("688-2[0000]")
        affineFormats.add("886-[0]-[0000]-[0000]")
        affineFormats.add("886-[0000]-[0000]")
        affineFormats.add("255-[00]-[000]-[0000]")
        affineFormats.add("380 [00] [000]-[00]-[00]")
        affineFormats.add("256 [000] [000]-[000]")
        affineFormats.add("44-[00]-[0000]-[0000]")
        affineFormats.add("598-[0]-[000]-[00]-[00]")
        affineFormats.add("998-[00]-[000]-[0000]")
        affineFormats.add("39-6-698-[0000][0]")
        affineFormats.add("58 [000] [000]-[0000]")
        affineFormats.add("84-[00]-[0000]-[000]")
        affineFormats.add("84 [000] [0000]-[000]")
        affineFormats.add("678-[00]-[0000][0]")
        affineFormats.add("678-[0000][0]")
        affineFormats.add("681-[00]-[0000]")
        affineFormats.add("685-[00]-[0000]")
        affineFormats.add("967-[000]-[000]-[000]")
        affineFormats.add("967-[0]-[000]-[000]")
        affineFormats.add("967-[00]-[000]-[000]")
        affineFormats.add("27-[00]-[000]-[0000]")
        affineFormats.add("260-[00]-[000]-[0000]")
        affineFormats.add("263-[0]-[0000][00]")
        // Shares its leading part with an earlier entry. Both stay candidates, and the affinity
        // score picks between them as more digits are typed.
        affineFormats.add("7 [000] [000]-[0000]")


        // installOn attaches the listener to the EditText as its text watcher and returns it.
        // After each edit the text is reformatted with the best-scoring mask, and the
        // ValueListener below receives both the raw extracted value and the display string.
        maskedtextchangedview = MaskedTextChangedListener.installOn(
            this.requireView().findViewById<EditText>(R.id.fragment_login_phone_input),
            "[0] [000] [000]-[0000]",
            affineFormats,
            AffinityCalculationStrategy.PREFIX,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedText: String
                ) {
                    // The first test already requires an empty value, so the plus title is hidden
                    // (GONE, so it takes no space) exactly when nothing has been extracted, and
                    // shown otherwise.
                    this@LoginFragment.requireView()
                        .findViewById<TextView>(R.id.fragment_plus_title).visibility =
                        if (extractedValue == "" && extractedValue.length <= 2) View.GONE else View.VISIBLE
                    // Copies the formatted string into a separate TextView, so that view always
                    // shows the same text as the masked field.
                    this@LoginFragment.requireView()
                        .findViewById<TextView>(R.id.fragment_login_phone_input223).text = formattedText
                    // Stored for starTimer, which reads it on every tick.
                    extracted_input_text = extractedValue
                }
            })

        // Bypasses the presenter: the link posts on the default EventBus, so whichever subscriber
        // is registered for FragmentAuthEvent handles the switch to password restore.
        this.requireView().findViewById<TextView>(R.id.fragment_login_button_back_forgot_pass)
            .setOnClickListener {
                EventBus.getDefault().post(
                    FragmentAuthEvent(
                        FragmentAuthEventType.CALLBACK_RESTOREPASS_ENTER_EMAIL
                    )
                )
            }
        this.requireView().findViewById<ImageView>(R.id.logo).setOnClickListener {
        }
        // Sends the phone field's text as displayed, mask spaces and dashes included, with a plus
        // in front, not the extracted digits. The SMS code field's text is read even while that
        // field is still hidden, before showSmsCodeFields has run.
        this.requireView().findViewById<Button>(R.id.fragment_login_button_send).setOnClickListener {
            loginPresenter.onClickSend(
                "+" + this@LoginFragment.requireView().findViewById<EditText>(R.id.fragment_login_phone_input).text,
                this@LoginFragment.requireView().findViewById<EditText>(R.id.fragment_login_sms_code_input).text.toString()
            )
        }

        // Hands the tap to the host activity's back handling. When the fragment is detached,
        // activity is null and the tap does nothing.
        this.requireView().findViewById<TextView>(R.id.fragment_login_button_back).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Starts one short countdown unless one is already running. CountDownTimer calls onTick right
     * at start and then about every 850 ms, so a 1500 ms run gives about two ticks, near 0 ms and
     * 850 ms, before onFinish.
     */
    fun starTimer() {
        if (!change_timer) {
            change_timer = true
            login_timer = object : CountDownTimer(1500L, 850L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Removes plus signs but keeps spaces, while s below also removes spaces, so
                    // the two forms can be compared. Example: a stored value of +12 34 gives 12 34
                    // here and 1234 in s.
                    val string_occunes1 =
                        extracted_input_text.toString().replace("+", "")
                    val s = string_occunes1.replace(" ", "")
                    // The field is rewritten only when the stored value, with spaces removed,
                    // equals the field text while the stored value itself still differs. In that
                    // case the two differ only by spaces. Each tick reads the view through
                    // requireView, which throws once the view is destroyed, so the timer is
                    // cancelled with the view.
                    if (s == this@LoginFragment.requireView()
                            .findViewById<EditText>(R.id.fragment_login_phone_input).text.toString() && num_tick != 0
                    ) {
                        // Continuing the example, a field showing 1234 is set to 12 34. When the
                        // stored value has no spaces, s and this string are equal, and nothing is
                        // written.
                        if (string_occunes1 != this@LoginFragment.requireView()
                                .findViewById<EditText>(R.id.fragment_login_phone_input).text.toString()
                        ) {
                            // setText passes through the installed mask listener, which reformats
                            // the new text and calls onTextChanged again. That updates
                            // extracted_input_text and the mirrored TextView.
                            this@LoginFragment.requireView()
                                .findViewById<EditText>(R.id.fragment_login_phone_input)
                                .setText(
                                    string_occunes1
                                )
                        }
                    }
                    // Incremented after the check, so the first tick of this fragment instance
                    // never rewrites the field.
                    num_tick++
                }

                // Clears the guard so a later starTimer call can start a new countdown.
                // login_timer still refers to the finished timer until onDestroyView clears it.
                override fun onFinish() {
                    change_timer = false
                }
            }.start()
        }
    }

    /**
     * Runs before super and resets the guard, so starTimer can start again after the view is
     * recreated. num_tick and extracted_input_text keep their values across view recreation.
     */
    override fun onDestroyView() {
        login_timer?.cancel()
        login_timer = null
        change_timer = false
        super.onDestroyView()
    }

    override fun startProgressBar() {
    }

    override fun stopProgressBar() {
    }

    /**
     * The title and button label are the same for every type; only the message depends on it.
     * Types 0, 2, 3 and 4 have their own messages, and 1 or any other value falls back to the
     * incorrect-data message. Because the dialog cannot be cancelled, only the OK button closes
     * it; its empty listener relies on AlertDialog dismissing itself after a button click.
     */
    override fun showErrorDialog(type: Int) {
        val builder = AlertDialog.Builder(context)
            .setTitle(
                when (type) {
                    0 -> requireContext().resources.getString(R.string.error)
                    2 -> requireContext().resources.getString(R.string.error)
                    else -> requireContext().resources.getString(R.string.error)
                }

            )
            .setMessage(
                when (type) {
                    0 -> requireContext().resources.getString(R.string.dialog_error_incorrect_data)
                    2 -> requireContext().resources.getString(R.string.dialog_error_notregistred_data)
                    3 -> requireContext().resources.getString(R.string.dialog_error_incorrect_data_phone)
                    4 -> requireContext().resources.getString(R.string.dialog_error_notlogined_data)
                    else -> requireContext().resources.getString(R.string.dialog_error_incorrect_data)
                }
            )
            .setCancelable(false)
            .setPositiveButton(
                when (type) {
                    0 -> requireContext().resources.getString(R.string.dialog_ok)
                    2 -> requireContext().resources.getString(R.string.dialog_ok)
                    else -> requireContext().resources.getString(R.string.dialog_ok)
                }, { dialog, id ->
                })
        val alert = builder.create()
        alert.show()
    }

    /**
     * Swaps the inputs. The phone field becomes INVISIBLE rather than GONE, so it keeps its layout
     * space and its text, which the send button still reads.
     */
    override fun showSmsCodeFields() {
        this.requireView().findViewById<EditText>(R.id.fragment_login_sms_code_input).visibility =
            View.VISIBLE
        this.requireView()
            .findViewById<EditText>(R.id.fragment_login_phone_input).visibility = View.INVISIBLE
    }

    /**
     * Both lookups use requireView, so this must be called while the fragment's view exists;
     * otherwise it throws IllegalStateException.
     */
    override fun setInitalLabels(titleString: String, titleButton: String) {
        this.requireView().findViewById<TextView>(R.id.fragment_login_title).text = titleString
        this.requireView().findViewById<Button>(R.id.fragment_login_button_send).text = titleButton
    }
}
