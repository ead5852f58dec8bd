/*
 * Robolectric tests that drive the sign-in screens by their view ids. Each test starts the server,
 * logs out and launches StartActivity before its taps. Results are checked through the tokens
 * repository, the next started activity, the fragment back stack and the server's user record.
 * waitForFragment returns the newest matching fragment once one of them is resumed. type and click
 * act on views inside it, and click waits 300 ms of settle after each tap. assertDialog reads the
 * latest alert dialog and then clears it. recoverPasswordByEmail copies System.out into a buffer
 * to read the reset code that the server prints.
 */
package ralranor.studia3d.com.tdmodels

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.enum_.FragmentAuthEventType
import ralranor.studia3d.com.tdmodels.event.FragmentAuthEvent
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.loginPASS.ConfirmPassFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.loginPassSMS.VerifySMSFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.register.RegisterFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.start.StartActivity
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/**
 * Log in, register and recover the password, from StartActivity through the stand-in
 * server, then the error paths the sign-in screens check.
 */
@RunWith(RobolectricTestRunner::class)
class AuthFlowsTest : TestSupport() {

    /**
     * Digits only: the screens get them typed through the mask, while seedAccount adds a "+" for
     * signIn, so both forms must name the same account.
     */
    private val phone = "79001112233"
    private val auth: AuthInteractor by kodein.instance()
    private val tokens: TokensRepository by kodein.instance()
    private lateinit var start: StartActivity

    @Before
    fun setUp() {
        startServer()
        // Clears any token left by an earlier test, so StartActivity opens on the auth screen
        // instead of moving on.
        auth.logout()
        start = launch(StartActivity::class.java)
        settle(300)
    }

    @After fun tearDown() = stopServer()

    @Test
    fun logIn() {
        seedAccount("secret12")
        openLogin(R.id.login)
        enterPhoneAndPassword(phone, "secret12")
        assertMainStarted()
        // A non-empty stored token shows the sign-in really reached the server and saved its
        // answer.
        assertTrue(tokens.getToken().blockingGet().isNotEmpty())
    }

    @Test
    fun register() {
        openLogin(R.id.registration)
        enterPhoneAndPassword(phone, "secret12")
        val register = waitForFragment { it is RegisterFragment }
        register.type(R.id.fragment_register_name_input, "Ann")
        register.type(R.id.fragment_register_email_input, "ann@example.com")
        register.click(R.id.fragment_register_button_send)
        assertMainStarted()
        // userJson reads the user as the server stored it, so this checks that the form's fields
        // were sent, not just shown.
        assertEquals("Ann", userJson()["name"].asString)
        assertEquals("ann@example.com", userJson()["email"].asString)
    }

    @Test
    fun registerBackLogsOut() {
        openLogin(R.id.registration)
        enterPhoneAndPassword(phone, "secret12")
        waitForFragment { it is RegisterFragment }.click(R.id.fragment_register_button_back)
        assertTrue(tokens.getToken().blockingGet().isEmpty())
        // Zero back-stack entries means the back button popped every pushed fragment, not only the
        // register screen.
        assertEquals(0, start.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun recoverPasswordByEmail() {
        seedAccount("secret12")
        openLogin(R.id.login).click(R.id.fragment_login_button_back_forgot_pass)
        // the server shows the reset code in its log
        val log = ByteArrayOutputStream()
        val out = System.out
        // The PrintStream autoflushes, so each printed line reaches log before the regex reads it,
        // and the console still gets the output through Tee.
        System.setOut(PrintStream(Tee(out, log), true))
        try {
            verifyScreen().apply { type(R.id.enterCodeedit_text, "ann@example.com"); click(R.id.but_layout_code_verify) }
            // The email screen stays under the code screen that is pushed above it, so exactly two
            // instances means the email was accepted.
            assertTrue(settle { start.supportFragmentManager.fragments.count { it is VerifySMSFragment } == 2 })
        } finally {
            // Restored in finally, so a failed assertion does not leave later output going into
            // log.
            System.setOut(out)
        }
        val code = Regex("password reset token for ann@example.com .*: (\\d+)").find(log.toString())!!.groupValues[1]
        // verifyScreen now returns the code screen, because last(match) takes the newest
        // VerifySMSFragment.
        verifyScreen().apply { type(R.id.enterCodeedit_text, code); click(R.id.but_layout_code_verify) }
        val confirm = waitForFragment { it is ConfirmPassFragment }
        confirm.type(R.id.enternewpassedit_text, "newpass34")
        confirm.type(R.id.newpass_retry_text, "newpass34")
        confirm.click(R.id.but_recta_constraint_layout)
        // Once the confirm screen is gone, enterPhoneAndPassword works on the LoginFragment that
        // remains below it.
        assertTrue(settle { start.supportFragmentManager.fragments.none { it is ConfirmPassFragment } })
        enterPhoneAndPassword(phone, "newpass34")
        assertMainStarted()
    }

    @Test
    fun errorPaths() {
        seedAccount("secret12")
        val login = openLogin(R.id.login)
        // an empty and a short phone
        login.type(R.id.fragment_login_phone_input, "")
        login.click(R.id.fragment_login_button_send)
        // Both the empty phone and the four-digit one must give the same phone error before any
        // server call.
        assertDialog(R.string.dialog_error_incorrect_data_phone)
        login.type(R.id.fragment_login_phone_input, "7900")
        login.click(R.id.fragment_login_button_send)
        assertDialog(R.string.dialog_error_incorrect_data_phone)
        // a wrong password: no token, no main screen
        enterPhoneAndPassword(phone, "wrong-pass")
        // The error dialog arrives only after the server's answer, so this waits for it;
        // assertDialog itself reads the dialog at once.
        assertTrue(settle { ShadowAlertDialog.getLatestAlertDialog() != null })
        assertDialog(R.string.dialog_error_incorrect_data)
        assertTrue(tokens.getToken().blockingGet().isEmpty())
        // A null here means MainActivity was never started.
        assertNull(shadowOf(start).peekNextStartedActivity())
        // an unknown email: an error, and the email screen stays
        login.click(R.id.fragment_login_button_back_forgot_pass)
        verifyScreen().apply { type(R.id.enterCodeedit_text, "nobody@example.com"); click(R.id.but_layout_code_verify) }
        assertTrue(settle { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        // Cleared so that assertDialog at the end of this test reads only the mismatch dialog.
        ShadowAlertDialog.reset()
        assertEquals(1, start.supportFragmentManager.fragments.count { it is VerifySMSFragment })
        // two new passwords that differ
        EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_RESTOREPASS_ENTERNEW))
        val confirm = waitForFragment { it is ConfirmPassFragment }
        confirm.type(R.id.enternewpassedit_text, "newpass34")
        confirm.type(R.id.newpass_retry_text, "newpass35")
        confirm.click(R.id.but_recta_constraint_layout)
        assertDialog(R.string.dialog_error_notequal_data)
    }

    /** An account with a name and email, made through the app's interactors, then signed out. */
    private fun seedAccount(password: String) {
        signIn("+$phone", password)
        val users: UserInteractor by kodein.instance()
        // blockingAwait waits for the update to finish, so logout happens only after the server
        // has the name and email.
        users.updateUser("Ann", "ann@example.com", null).blockingAwait()
        auth.logout()
    }

    /** Taps a button of AuthFragment and answers the LoginFragment it opens. */
    private fun openLogin(button: Int): Fragment {
        start.findViewById<View>(button).performClick()
        // Matched by tag, not by type, because the same LoginFragment serves both login and
        // registration.
        return waitForFragment { it.tag == LoginFragment.TAG_FRAGMENT_LOGIN }
    }

    /** On the newest LoginFragment: the phone (digits, through the mask), send, the password, send. */
    private fun enterPhoneAndPassword(phone: String, password: String) {
        val login = waitForFragment { it.tag == LoginFragment.TAG_FRAGMENT_LOGIN }
        login.type(R.id.fragment_login_phone_input, phone)
        login.click(R.id.fragment_login_button_send)
        login.type(R.id.fragment_login_sms_code_input, password)
        login.click(R.id.fragment_login_button_send)
    }

    private fun assertMainStarted() {
        assertTrue(settle { shadowOf(start).peekNextStartedActivity() != null })
        // nextStartedActivity consumes the recorded intent, unlike the peek in the wait just
        // before it.
        assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
    }

    /** The newest VerifySMSFragment (the email one, then the code one above it). */
    private fun verifyScreen(): Fragment = waitForFragment { it is VerifySMSFragment }

    private fun waitForFragment(match: (Fragment) -> Boolean): Fragment {
        // Requiring isResumed makes requireView and clicks act on a screen that is fully shown; if
        // none appears, the assertion fails.
        assertTrue(settle { start.supportFragmentManager.fragments.any { match(it) && it.isResumed } })
        return start.supportFragmentManager.fragments.last(match)
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).typeKeys(text)

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        // Gives asynchronous server answers and fragment transactions time to land before the next
        // step.
        settle(300)
    }

    private fun assertDialog(message: Int) {
        // The cast fails the test when no dialog was shown.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(start.getString(message), shadowOf(dialog).message.toString())
        dialog.dismiss()
        // Reset so the next check sees only dialogs shown after this one.
        ShadowAlertDialog.reset()
    }

    /**
     * Writes every byte to both streams; the array override keeps bulk writes from falling back to
     * one call per byte.
     */
    private class Tee(val a: OutputStream, val b: OutputStream) : OutputStream() {
        override fun write(c: Int) { a.write(c); b.write(c) }
        override fun write(buf: ByteArray, off: Int, len: Int) { a.write(buf, off, len); b.write(buf, off, len) }
    }
}
