package ralranor.studia3d.com.tdmodels

import android.app.AlertDialog
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.Singleton
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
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
import stubs.server.StandInServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Issue 4: log in, register and recover the password, from StartActivity through the stand-in
 * server, then the error paths the sign-in screens check.
 */
@RunWith(RobolectricTestRunner::class)
class AuthFlowsTest {

    private val phone = "79001112233"
    private lateinit var server: StandInServer
    private lateinit var start: ActivityController<StartActivity>
    private val tokens: TokensRepository by kodein.instance()

    @Before
    fun setUp() {
        server = StandInServer.start(8765)
        resetKodeinSingletons()
        val auth: AuthInteractor by kodein.instance()
        auth.logout()
        start = Robolectric.buildActivity(StartActivity::class.java).setup()
        idle()
    }

    @After
    fun tearDown() {
        start.get().finish()
        runCatching { start.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun logIn() {
        seedAccount("secret12", "ann@example.com")
        openLogin(R.id.login)
        signIn(phone, "secret12")
        waitFor { shadowOf(start.get()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(start.get()).nextStartedActivity.component!!.className)
        assertTrue(tokens.getToken().blockingGet().isNotEmpty())
    }

    @Test
    fun register() {
        openLogin(R.id.registration)
        signIn(phone, "secret12")
        val register = waitForFragment(RegisterFragment.TAG_FRAGMENT_REGISTER)
        register.text(R.id.fragment_register_name_input, "Ann")
        register.text(R.id.fragment_register_email_input, "ann@example.com")
        register.click(R.id.fragment_register_button_send)
        waitFor { shadowOf(start.get()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(start.get()).nextStartedActivity.component!!.className)
        val me = call("GET", "/api/users/me/", null, tokens.getToken().blockingGet())
        assertTrue(me.contains("\"name\":\"Ann\"") && me.contains("ann@example.com"))
    }

    @Test
    fun registerBackLogsOut() {
        openLogin(R.id.registration)
        signIn(phone, "secret12")
        waitForFragment(RegisterFragment.TAG_FRAGMENT_REGISTER).click(R.id.fragment_register_button_back)
        idle()
        assertTrue(tokens.getToken().blockingGet().isEmpty())
        assertEquals(0, start.get().supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun recoverPasswordByEmail() {
        seedAccount("secret12", "ann@example.com")
        openLogin(R.id.login).click(R.id.fragment_login_button_back_forgot_pass)
        val log = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(TeeStream(out, log), true))
        try {
            verifyScreen().apply { text(R.id.enterCodeedit_text, "ann@example.com"); click(R.id.but_layout_code_verify) }
            waitFor { start.get().supportFragmentManager.fragments.count { it is VerifySMSFragment } == 2 }
        } finally {
            System.setOut(out)
        }
        val code = Regex("password reset token for ann@example.com .*: (\\d+)").find(log.toString())!!.groupValues[1]
        verifyScreen().apply { text(R.id.enterCodeedit_text, code); click(R.id.but_layout_code_verify) }
        val confirm = waitForFragment { it is ConfirmPassFragment }
        confirm.text(R.id.enternewpassedit_text, "newpass34")
        confirm.text(R.id.newpass_retry_text, "newpass34")
        confirm.click(R.id.but_recta_constraint_layout)
        waitFor { start.get().supportFragmentManager.fragments.none { it is ConfirmPassFragment } }
        signIn(phone, "newpass34", waitForFragment(LoginFragment.TAG_FRAGMENT_LOGIN))
        waitFor { shadowOf(start.get()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(start.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun errorPaths() {
        seedAccount("secret12", "ann@example.com")
        val login = openLogin(R.id.login)
        // an empty and a short phone
        login.text(R.id.fragment_login_phone_input, "")
        login.click(R.id.fragment_login_button_send)
        assertDialog(R.string.dialog_error_incorrect_data_phone)
        login.text(R.id.fragment_login_phone_input, "7900")
        login.click(R.id.fragment_login_button_send)
        assertDialog(R.string.dialog_error_incorrect_data_phone)
        // a wrong password: no token, no main screen
        signIn(phone, "wrong-pass", login)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertDialog(R.string.dialog_error_incorrect_data)
        assertTrue(tokens.getToken().blockingGet().isEmpty())
        assertNull(shadowOf(start.get()).peekNextStartedActivity())
        // an unknown email stays on the email screen
        login.click(R.id.fragment_login_button_back_forgot_pass)
        verifyScreen().apply { text(R.id.enterCodeedit_text, "nobody@example.com"); click(R.id.but_layout_code_verify) }
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        ShadowAlertDialog.reset()
        assertEquals(1, start.get().supportFragmentManager.fragments.count { it is VerifySMSFragment })
        // two new passwords that differ
        EventBus.getDefault().post(FragmentAuthEvent(FragmentAuthEventType.CALLBACK_RESTOREPASS_ENTERNEW))
        val confirm = waitForFragment { it is ConfirmPassFragment }
        confirm.text(R.id.enternewpassedit_text, "newpass34")
        confirm.text(R.id.newpass_retry_text, "newpass35")
        confirm.click(R.id.but_recta_constraint_layout)
        assertDialog(R.string.dialog_error_notequal_data)
    }

    // ---- helpers

    /** Taps a button of AuthFragment and answers the LoginFragment it opens. */
    private fun openLogin(button: Int): Fragment {
        start.get().findViewById<android.view.View>(button).performClick()
        return waitForFragment(LoginFragment.TAG_FRAGMENT_LOGIN)
    }

    /** The phone (typed as digits, through the mask), then the password. */
    private fun signIn(phone: String, password: String, login: Fragment = waitForFragment(LoginFragment.TAG_FRAGMENT_LOGIN)) {
        login.text(R.id.fragment_login_phone_input, phone)
        login.click(R.id.fragment_login_button_send)
        login.text(R.id.fragment_login_sms_code_input, password)
        login.click(R.id.fragment_login_button_send)
    }

    /** The latest VerifySMSFragment (the email one, then the code one above it). */
    private fun verifyScreen(): Fragment = waitForFragment { it is VerifySMSFragment }

    private fun Fragment.text(id: Int, value: String) = requireView().findViewById<EditText>(id).setText(value)

    private fun Fragment.click(id: Int) {
        requireView().findViewById<android.view.View>(id).performClick()
        idle()
    }

    private fun assertDialog(message: Int) {
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(start.get().getString(message), shadowOf(dialog).message.toString())
        dialog.dismiss()
        ShadowAlertDialog.reset()
    }

    private fun waitForFragment(tag: String): Fragment =
        waitForFragment { it.tag == tag && it.isResumed }

    private fun waitForFragment(match: (Fragment) -> Boolean): Fragment {
        waitFor { start.get().supportFragmentManager.fragments.any(match) }
        return start.get().supportFragmentManager.fragments.last(match)
    }

    /** Runs the main looper while the io threads talk to the server. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** An account with a name and email, made on the server as the app's own calls would. */
    private fun seedAccount(password: String, email: String) {
        call("POST", "/api/phone_send_code/", """{"phone_number":"+$phone","password_first":"$password","password_second":"$password"}""")
        val pair = call("POST", "/api/jwt/create/", """{"phone_number":"+$phone","password":"$password"}""")
        val access = JsonParser.parseString(pair).asJsonObject["access"].asString
        call("PATCH", "/api/users/me/", """{"name":"Ann","email":"$email"}""", access)
    }

    private fun call(method: String, path: String, json: String?, token: String? = null): String {
        val request = Request.Builder().url(server.baseUrl() + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        OkHttpClient().newCall(request.build()).execute().use {
            val body = it.body!!.string()
            check(it.isSuccessful) { "$method $path: ${it.code} $body" }
            return body
        }
    }

    private class TeeStream(val a: java.io.OutputStream, val b: java.io.OutputStream) : java.io.OutputStream() {
        override fun write(c: Int) { a.write(c); b.write(c) }
        override fun write(buf: ByteArray, off: Int, len: Int) { a.write(buf, off, len); b.write(buf, off, len) }
    }
}

/**
 * The app's `kodein` is static, so its singletons (the Context, UserRepository with its token
 * store, Settings, ...) would outlive the Robolectric test that made them and serve the next test
 * another test's application and preferences. Dropping them lets each test's app build its own.
 */
internal fun resetKodeinSingletons() {
    kodein.container.tree.bindings.values.flatten().map { it.binding }.filterIsInstance<Singleton<*, *>>()
        .forEach { @Suppress("UNCHECKED_CAST") (it.scope as Scope<Any?>).getRegistry(null).clear() }
}
