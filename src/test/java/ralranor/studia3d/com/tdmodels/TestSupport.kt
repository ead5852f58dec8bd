package ralranor.studia3d.com.tdmodels

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.Singleton
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import stubs.server.StandInServer
import java.time.Duration

/**
 * What the Robolectric tests share: the stand-in server, a signed-in account, activities that are
 * finished again after the test (so their presenters leave the EventBus), and a wait that runs the
 * main looper while the io threads work.
 */
open class TestSupport {

    lateinit var server: StandInServer
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun startServer() {
        resetKodeinSingletons()
        startAsAProcessWould()
        server = StandInServer.start(System.getProperty("server.port", "8765").toInt())
    }

    fun stopServer() {
        controllers.reversed().forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        controllers.clear()
        server.stop()
    }

    /** Runs the main looper (its clock too) until done() holds or about timeoutMs have passed. */
    fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Creates an account on the server and signs in, through the app's AuthInteractor. */
    fun signIn(phone: String = "+79990001122", password: String = "secret1") {
        val auth: AuthInteractor by kodein.instance()
        auth.logout()
        auth.requestSendSms(phone, password).andThen(auth.authorize(phone, password)).blockingAwait()
    }

    /** The signed-in account as the server keeps it (GET /api/users/me/). */
    fun userJson(): JsonObject {
        val tokens: TokensRepository by kodein.instance()
        val request = Request.Builder().url(server.baseUrl() + "/api/users/me/")
            .header("Authorization", tokens.getToken().blockingGet().toBearerToken()).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent)
        controllers += controller
        return controller.setup().get()
    }

    /**
     * The home screen, its storage permission granted as a person would: MainActivity asks again on
     * every denial, and Robolectric answers a request at once, so a denial would recurse.
     */
    fun launchMain(intent: Intent? = null): MainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return launch(MainActivity::class.java, intent)
    }
}

/**
 * The app's `kodein` is static, so its singletons (the Context, UserRepository with its token
 * store, Settings, ...) would outlive the Robolectric test that made them and serve the next test
 * another test's application and preferences. Dropping them lets each test's app build its own.
 */
/**
 * What a device does at process start and Robolectric does not: each test has its own files folder,
 * but FileProvider keeps the roots it found first in a static cache; and the manifest's providers
 * are created up front (Robolectric creates them on first use), Picasso.get() taking its context
 * from its provider.
 */
fun startAsAProcessWould() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    Robolectric.setupContentProvider(PicassoProvider::class.java, "ralranor.studia3d.com.tdmodels.com.squareup.picasso")
}

fun resetKodeinSingletons() {
    kodein.container.tree.bindings.values.flatten().map { it.binding }.filterIsInstance<Singleton<*, *>>()
        .forEach { @Suppress("UNCHECKED_CAST") (it.scope as Scope<Any?>).getRegistry(null).clear() }
}
