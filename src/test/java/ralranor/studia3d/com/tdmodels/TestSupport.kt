package ralranor.studia3d.com.tdmodels

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.kodein.di.bindings.NoScope
import org.kodein.di.bindings.Singleton
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryGlobal
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.SettingsLockOptionsGlobal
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
        freshSingletons()
        server = StandInServer.start(System.getProperty("server.port", "8765").toInt())
        // as on a device: storage allowed, the image loader's provider created with the app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    fun stopServer() {
        controllers.reversed().forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        controllers.clear()
        server.stop()
    }

    /**
     * Robolectric gives every test a new application but keeps the classes loaded, so the DI
     * singletons (the Context, Settings, the user repository and its stored tokens) would still
     * hold the previous test's application, and the app's own shared repositories its data; they
     * are built anew, as in a new process.
     */
    private fun freshSingletons() {
        kodein.container.tree.bindings.values.flatten().map { it.binding }
            .filterIsInstance<Singleton<*, *>>().forEach { (it.scope as? NoScope)?.getRegistry(Unit)?.clear() }
        for (holder in listOf(NewsRepositoryGlobal::class.java, SettingsLockOptionsGlobal::class.java))
            holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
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

    fun launchMain(intent: Intent? = null): MainActivity = launch(MainActivity::class.java, intent)
}
