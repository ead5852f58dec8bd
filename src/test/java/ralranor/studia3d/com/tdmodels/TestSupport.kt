package ralranor.studia3d.com.tdmodels

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.kodein.di.bindings.Scope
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
    protected val controllers = mutableListOf<ActivityController<out Activity>>()

    fun startServer() {
        resetKodeinSingletons()
        resetSharedRepositories()
        server = StandInServer.start(System.getProperty("server.port", "8765").toInt())
    }

    /** As on a device where the app ran before: storage allowed, the image loader's provider created with the app. */
    fun asOnDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    fun stopServer() {
        closeActivities()
        server.stop()
    }

    fun closeActivities() {
        controllers.reversed().forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        controllers.clear()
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

    fun token(): String {
        val tokens: TokensRepository by kodein.instance()
        return tokens.getToken().blockingGet().toBearerToken()
    }

    /** The signed-in account as the server keeps it (GET /api/users/me/). */
    fun userJson(): JsonObject = serverJson("/api/users/me/").asJsonObject

    fun serverJson(path: String): JsonElement {
        val request = Request.Builder().url(server.baseUrl() + path).header("Authorization", token()).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()) }
    }

    /** An order of the signed-in account (10 cm a side, 10 cm³, 30 cm²), made on the server directly. */
    fun createOrder() {
        val fields = mapOf("title" to "Bracket", "status" to "AWP", "material" to "1", "color" to "1",
            "volume" to "10", "infill" to "20", "amount" to "1", "scale" to "1", "area" to "30",
            "size_x" to "10", "size_y" to "10", "size_z" to "10", "address_line" to "{\"country\": null}")
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            fields.forEach { (k, v) -> addFormDataPart(k, v) }
            addFormDataPart("STP_object_file", "bracket.stl", "solid b\nendsolid b\n".toRequestBody("model/stl".toMediaType()))
        }.build()
        val request = Request.Builder().url(server.baseUrl() + "/api/orders/").header("Authorization", token()).post(body).build()
        OkHttpClient().newCall(request).execute().use { check(it.code == 201) { it.body!!.string() } }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent)
        controllers += controller
        return controller.setup().get()
    }

    fun launchMain(intent: Intent? = null): MainActivity = launch(MainActivity::class.java, intent)

    /** Lays the list out on a phone-sized screen, so it binds its rows. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }
}

/** Types the text key by key, as a keyboard does, so the field's input type filters it. */
fun EditText.typeKeys(text: String) {
    setText("")
    val keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
    text.forEach { c -> keys.getEvents(charArrayOf(c)).forEach { dispatchKeyEvent(it) } }
}

/**
 * The app's `kodein` is static, so its singletons (the Context, UserRepository with its token
 * store, Settings, ...) would outlive the Robolectric test that made them and serve the next test
 * another test's application and preferences. Dropping them lets each test's app build its own.
 */
fun resetKodeinSingletons() {
    kodein.container.tree.bindings.values.flatten().map { it.binding }.filterIsInstance<Singleton<*, *>>()
        .forEach { @Suppress("UNCHECKED_CAST") (it.scope as Scope<Any?>).getRegistry(null).clear() }
}

/**
 * Likewise the app's own shared holders (the news list, the settings lock), built anew as in a new
 * process; and FileProvider's roots, which it keeps from the first test's files folder.
 */
fun resetSharedRepositories() {
    for (holder in listOf(NewsRepositoryGlobal::class.java, SettingsLockOptionsGlobal::class.java))
        holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
