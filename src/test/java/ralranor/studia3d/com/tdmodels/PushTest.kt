/*
 * Robolectric tests of push handling. push builds CustomFirebaseMessagingService, passes it a
 * RemoteMessage with a title and body, and returns the newest notification the NotificationManager
 * shadow holds. The test object itself is registered on EventBus and collects the event types
 * posted on the test's thread. tap replays the notification's content intent into SplashActivity
 * and launches the MainActivity that it starts. Which bottom sheet is expanded then shows where
 * the push led.
 */
package ralranor.studia3d.com.tdmodels

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.RemoteMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType.CALLBACK_NEW_MESSAGE
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType.CALLBACK_NEW_NEWS
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType.CALLBACK_NEW_PUSH
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.notification.CustomFirebaseMessagingService
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.splash.SplashActivity

/** Push: a message becomes a notification and events; its tap opens the splash screen, then the sheet it is about. */
@RunWith(RobolectricTestRunner::class)
class PushTest : TestSupport() {

    /**
     * Filled by onMessageEvent in posting order and cleared per case in keywordsRoutePush.
     */
    private val events = mutableListOf<NotificationEventType>()
    private lateinit var testThread: Thread

    /** Only what the push posts on this thread: a home screen of an earlier test may still post news from its own. */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        if (Thread.currentThread() == testThread) events += event.notificationEventType
    }

    /**
     * testThread is set before registering, so the filter in onMessageEvent is ready for the first
     * event.
     */
    @Before fun setUp() { testThread = Thread.currentThread(); startServer(); asOnDevice(); EventBus.getDefault().register(this) }
    /**
     * Unregistered so this instance stops collecting events once the test is over.
     */
    @After fun tearDown() { EventBus.getDefault().unregister(this); stopServer() }

    @Test
    fun pushShownAndItsTapOpensItsSheet() {
        signIn()
        val notification = push("New message from support", "Your ticket got an answer")
        assertEquals("New message from support", notification.extras.getString(Notification.EXTRA_TITLE))
        // The order matters: the message event is posted before the push event.
        assertEquals(listOf(CALLBACK_NEW_MESSAGE, CALLBACK_NEW_PUSH), events)

        val main = tap(notification)
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(main, R.id.supportFragment))
        // Only the sheet the push is about is expanded; the other stays collapsed.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState(main, R.id.newsFragment))

        // A second push replaces the notification; its tap carries its own title.
        val news = tap(push("Новости студии: скидки", "text"))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(news, R.id.newsFragment))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState(news, R.id.supportFragment))
    }

    private fun tap(notification: Notification): MainActivity {
        // savedIntent is the Intent wrapped in the notification's PendingIntent, the same one a
        // real tap would send.
        val splash = launch(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        assertTrue(settle { shadowOf(splash).peekNextStartedActivity() != null })
        // The second settle gives the home screen time to set its sheets' states before they are
        // read.
        return launchMain(shadowOf(splash).nextStartedActivity).also { settle(1000) }
    }

    /** The title's keywords (English or Russian) decide the events and the sheet the tap opens. */
    @Test
    fun keywordsRoutePush() {
        signIn()
        val cases = listOf(
            "Новости студии" to listOf(CALLBACK_NEW_NEWS, CALLBACK_NEW_PUSH),
            "Новое сообщение" to listOf(CALLBACK_NEW_MESSAGE, CALLBACK_NEW_PUSH),
            "order #5 is ready" to listOf(CALLBACK_NEW_NEWS, CALLBACK_NEW_PUSH),
            "Заказ отправлен" to listOf(CALLBACK_NEW_NEWS, CALLBACK_NEW_PUSH),
            "Hello" to emptyList())
        for ((title, expected) in cases) {
            events.clear()
            push(title, "text")
            // The title is the assertion message, so a failure names the case that broke.
            assertEquals(title, expected, events)
        }
        val sheets = mapOf("Ваш заказ отправлен" to R.id.newsFragment, "news of the week" to R.id.newsFragment,
            "Новое сообщение" to R.id.supportFragment, "Hello" to null)
        for ((title, sheet) in sheets) {
            // Built by hand with the title under "uniqueKey", so this routing is checked apart
            // from the service.
            val tap = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtra("uniqueKey", title)
            val splash = launch(SplashActivity::class.java, tap)
            assertTrue(settle { shadowOf(splash).peekNextStartedActivity() != null })
            val main = launchMain(shadowOf(splash).nextStartedActivity)
            settle(500)
            for (id in listOf(R.id.newsFragment, R.id.supportFragment))
                // For "Hello" the sheet is null, so both sheets must stay collapsed.
                assertEquals(title, if (id == sheet) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED, sheetState(main, id))
        }
    }

    private fun push(title: String, body: String): Notification {
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()
        // RemoteMessage reads its notification title and body from the "gcm.n." keys of this
        // bundle.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", body)
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // last fails the test when no notification was posted.
        return shadowOf(manager).allNotifications.last()
    }

    /**
     * Reads the state of the BottomSheetBehavior attached to the view with that id.
     */
    private fun sheetState(main: MainActivity, id: Int) = BottomSheetBehavior.from(main.findViewById<View>(id)).state
}
