/*
 * Robolectric tests with a paused main looper, so posted work runs only when a test idles or
 * settles. Before each test the server starts, Picasso's provider is set up and the user signs in.
 * Each test launches MainActivity, works its screens with clicks, waits until a RecyclerView's
 * visible texts show the expected entry, and checks what reached the server with its own HTTP
 * calls, sent with the app's current access token. The signed-in user starts with no tickets, as
 * emptyTicketTitleAndEmptyMessageSendNothing asserts, so a new ticket is at position 0.
 */
package ralranor.studia3d.com.tdmodels.support

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.TestSupport
import ralranor.studia3d.com.tdmodels.domain.models.AppLocale
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.addticket.AddTicketFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.stories.StoriesActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.ticket.TicketFragment
import java.io.File
import java.time.Duration

/**
 * Support, stories and memories, driven through MainActivity's screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SupportTest : TestSupport() {

    @Before
    fun setUp() {
        startServer()
        // Robolectric creates the manifest's providers only on first use; Picasso.get() needs its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        signIn()
    }

    @After
    fun tearDown() = stopServer()

    @Test
    fun openTicketSendMessageAndFile() {
        val main = launchMain()
        main.showAddTicketFragment()
        val addTicket = shown(main, AddTicketFragment::class.java)
        addTicket.findViewById<EditText>(R.id.fragment_add_ticket_title_editText_theme).setText("Broken print")
        // The ticket reaches the list only after the server answers, so the list is polled instead
        // of read at once.
        addTicket.findViewById<View>(R.id.applyButton).performClick()
        val tickets = main.findViewById<RecyclerView>(R.id.recycler_view_ticket)
        await { texts(tickets).contains("Broken print") }

        clickItem(tickets, 0)
        val ticket = shown(main, TicketFragment::class.java)
        ticket.findViewById<EditText>(R.id.message).setText("The layers split")
        ticket.findViewById<View>(R.id.send).performClick()
        val messages = ticket.findViewById<RecyclerView>(R.id.recycler_view)
        await { texts(messages).contains("The layers split") }
        // Sending clears the input field.
        assertEquals("", ticket.findViewById<EditText>(R.id.message).text.toString())

        // The document picker answers request 458 to MainActivity, which hands the file on.
        ticket.findViewById<View>(R.id.files_add).performClick()
        // The click starts the picker for a result; the shadow records that request instead of
        // opening another app.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(TicketFragment.TAG_FRAGMENT_TICKET_DATA_FILES, picker.requestCode)
        // createTempFile adds random digits to "photo", so the name is only known through
        // picked.name.
        val picked = File.createTempFile("photo", ".txt").apply { writeText("a crack at layer 12") }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        await { texts(messages).contains(picked.name) }
        val sent = get("/api/tickets/1/messages/")
        // The server's JSON must carry the upload's name as filename; the body itself is the
        // failure message.
        assertTrue(sent, sent.contains("\"filename\":\"${picked.name}\""))

        // Its download button hands the attachment's URL to the DownloadManager.
        (0 until messages.childCount).map { messages.getChildAt(it) }
            .first { it.findViewById<View>(R.id.item_support_files_layout).visibility == View.VISIBLE }
            .findViewById<View>(R.id.image_download).performClick()
        // The first request handed to the DownloadManager; its URL must be one the server listed
        // for the ticket's messages.
        val download = shadowOf(main.getSystemService(DownloadManager::class.java)).getRequest(0)
        assertTrue(sent.contains(shadowOf(download).uri.toString()))
    }

    @Test
    fun storiesShownInTheAppLanguageAndAdvanced() {
        // Taken from the app's DI container, so the screens launched after it see the English
        // setting.
        val settings: Settings by kodein.instance()
        settings.appLocale = AppLocale.ENGLISH
        val main = launchMain()
        val stories = main.findViewById<RecyclerView>(R.id.recycler_view_stories)
        await { texts(stories).contains("How we print") }
        clickItem(stories, 0)
        // Robolectric only records the started intent, so the test launches StoriesActivity with
        // it itself.
        val storiesIntent = shadowOf(main).nextStartedActivity
        val story = launch(StoriesActivity::class.java, storiesIntent)
        val text = story.findViewById<TextView>(R.id.text_content)
        assertEquals("Upload an STL or STP model from your phone.", text.text.toString())

        // skip moves to the next slide and reverse back to the previous; idle lets their posted
        // work run.
        story.findViewById<View>(R.id.skip).performClick()
        idle()
        assertEquals("Pick a material and colour, and we print it within 3 days.", text.text.toString())
        story.findViewById<View>(R.id.reverse).performClick()
        idle()
        assertEquals("Upload an STL or STP model from your phone.", text.text.toString())

        // Each slide plays 6 s; after the last one the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // Seven seconds on the first slide carry it to the second, the last one, and the screen
        // stays open.
        assertEquals("Pick a material and colour, and we print it within 3 days.", text.text.toString())
        story.findViewById<View>(R.id.button_next).performClick()
        // On this slide the next button opens the story's image URL on the server.
        assertEquals(Uri.parse(server.baseUrl() + "/static/stories/how-we-print.png"), shadowOf(story).nextStartedActivity.data)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(story.isFinishing)
    }

    @Test
    fun memoriesListedAndOpened() {
        val main = launchMain()
        main.showMemoryFragment()
        val memories = main.findViewById<RecyclerView>(R.id.recycler_view_memory)
        // Waits for all three entries; position 1 is the second, Printables.
        await { texts(memories).containsAll(listOf("Thingiverse", "Printables", "MyMiniFactory")) }
        clickItem(memories, 1)
        assertEquals(Uri.parse("https://www.printables.com/"), shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun pushAboutAMessageReloadsTickets() {
        val main = launchMain()
        val tickets = main.findViewById<RecyclerView>(R.id.recycler_view_ticket)
        // Created on the server directly, so the app learns of it only by reloading.
        post("/api/tickets/", """{"title":"Opened elsewhere"}""")
        // Posted on the default EventBus as a push would be; the list must reload and show the new
        // ticket.
        EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_PUSH))
        await { texts(tickets).contains("Opened elsewhere") }
    }

    @Test
    fun emptyTicketTitleAndEmptyMessageSendNothing() {
        val main = launchMain()
        main.showAddTicketFragment()
        val addTicket = shown(main, AddTicketFragment::class.java)
        // Apply with the title left empty shows the fill-all-fields toast and creates nothing on
        // the server.
        addTicket.findViewById<View>(R.id.applyButton).performClick()
        idle()
        assertEquals(main.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast())
        assertEquals("[]", get("/api/users/me/tickets/"))

        addTicket.findViewById<EditText>(R.id.fragment_add_ticket_title_editText_theme).setText("Question")
        addTicket.findViewById<View>(R.id.applyButton).performClick()
        val tickets = main.findViewById<RecyclerView>(R.id.recycler_view_ticket)
        await { texts(tickets).contains("Question") }
        clickItem(tickets, 0)
        val ticket = shown(main, TicketFragment::class.java)
        ticket.findViewById<View>(R.id.send).performClick()
        // There is nothing to wait for, so settle's result is ignored; the server must still list
        // no messages.
        settle(500)
        assertEquals("[]", get("/api/tickets/1/messages/"))
    }

    /**
     * Runs tasks due now without moving the clock, unlike HomeTestBase's 50 ms idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The view of the fragment MainActivity shows under that class's name. */
    private fun shown(main: MainActivity, cls: Class<out Fragment>): View {
        // Looks the fragment up by its class's simple name, e.g. "TicketFragment", and waits until
        // its view exists.
        await { main.supportFragmentManager.findFragmentByTag(cls.simpleName)?.view != null }
        return main.supportFragmentManager.findFragmentByTag(cls.simpleName)!!.requireView()
    }

    private fun await(condition: () -> Boolean) = assertTrue("condition not met in time", settle(done = condition))

    /**
     * position is an adapter position; a row that is not laid out has no holder, and !! throws.
     */
    private fun clickItem(list: RecyclerView, position: Int) {
        layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Texts the list shows once laid out. */
    private fun texts(list: RecyclerView): List<String> {
        layOut(list)
        val out = mutableListOf<String>()
        fun collect(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        for (i in 0 until list.childCount) collect(list.getChildAt(i))
        return out
    }

    private val http = OkHttpClient()

    /**
     * Reads the app's current token on each call, so the test's requests act as the signed-in
     * user.
     */
    private fun access(): String {
        val tokens: TokensRepository by kodein.instance()
        return tokens.getToken().blockingGet()
    }

    private fun post(path: String, json: String): String =
        call(Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())))

    private fun get(path: String): String = call(Request.Builder().url(server.baseUrl() + path))

    /**
     * Sends with the Bearer token and returns the body text; use closes the response.
     */
    private fun call(builder: Request.Builder): String =
        http.newCall(builder.header("Authorization", "Bearer " + access()).build()).execute().use { it.body!!.string() }
}
