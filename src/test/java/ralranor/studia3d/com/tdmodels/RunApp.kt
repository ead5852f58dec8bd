/*
 * Drives the app from its launcher entry the way a device would. StandInServer listens on the
 * server.port property, or 8765 by default. run() builds each activity named by the previous one's
 * start intent, lets it settle, and stops at the first activity that starts nothing more. report()
 * then prints that last activity, its visible fragments and all shown text, and draws its decor
 * view into target/screen.png. The server is stopped in a finally block, so a failed launch does
 * not leave the port held.
 */
package ralranor.studia3d.com.tdmodels

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import stubs.server.StandInServer
import java.io.File

/**
 * The start command (README): launches the manifest's launcher activity as a device would, with the
 * stand-in server running, follows the activities it starts, then prints what shows and saves
 * target/screen.png. Not part of the test run (surefire excludes it); run with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class RunApp {

    @Test
    fun run() {
        val server = StandInServer.start(System.getProperty("server.port", "8765").toInt())
        try {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            var activity: Activity? = null
            while (intent != null) {
                // The class name comes from the intent's component, so only explicit intents are
                // followed. asSubclass throws if the named class is not an Activity.
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                intent = settle(activity)
            }
            report(activity!!)
        } finally {
            server.stop()
        }
    }

    /** Lets the main looper and the io threads work until the activity starts another or goes quiet. */
    private fun settle(activity: Activity): Intent? {
        // At most 50 rounds of idling plus a 100 ms sleep, about 5 s in all, give the io threads
        // time to post their results before the screen counts as quiet.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the intent off the shadow's queue, so each start is
            // followed only once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun report(activity: Activity) {
        println("Activity: ${activity.javaClass.simpleName}")
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.filter { it.isVisible }
                .forEach { println("Fragment: ${it.javaClass.simpleName}") }
        }
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("Text: " + texts.joinToString(" | "))
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gets a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // no text.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
