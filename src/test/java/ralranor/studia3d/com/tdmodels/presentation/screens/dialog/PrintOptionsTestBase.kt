/*
 * Runs MainActivity against the server from startServer for the option dialog tests, and gives
 * them shared helpers. startHome sends RxJava io work to the trampoline, starts the server, writes
 * settings, registers the Events log on the default EventBus and launches the activity. stop
 * undoes the EventBus, server and RxJava steps. Main looper work is run by idle, which click calls
 * after every tap, so each later lookup of a dialog or home row sees the last action's result.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog

import android.Manifest
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.PicassoProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem
import ralranor.studia3d.com.tdmodels.event.*
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial.ChangeMaterialDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.TdModelFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Light
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model
import ralranor.studia3d.com.tdmodels.TestSupport

/** The home screen (MainActivity) against the stand-in server; network calls run at once, answers on idle. */
abstract class PrintOptionsTestBase : TestSupport() {
    protected lateinit var activity: MainActivity
    /**
     * Resolved from kodein on each read; it is not cached.
     */
    protected val settings: Settings get() = kodein.direct.instance()
    /**
     * A new log for each test instance, registered in startHome and unregistered in stop.
     */
    protected val events = Events()

    class Events {
        // Every event of the five types, in the order it was posted.
        val all = mutableListOf<Any>()
        @Subscribe fun size(e: ChangeSizeEvent) { all += e }
        @Subscribe fun count(e: ChangeCountEvent) { all += e }
        @Subscribe fun material(e: ChangeMaterialEvent) { all += e }
        @Subscribe fun color(e: ChangeColorEvent) { all += e }
        @Subscribe fun infill(e: ChangeInfillEvent) { all += e }
        // Throws NoSuchElementException when no event of type T was logged.
        inline fun <reified T> last(): T = all.filterIsInstance<T>().last()
    }

    /** A model of x × y × z millimetres (the app shows centimetres). */
    class BoxModel(x: Float, y: Float, z: Float) : Model() {
        /**
         * The minimum corner sits at the origin, so the sizes are just x, y and z.
         */
        init { minX = 0f; minY = 0f; minZ = 0f; maxX = x; maxY = y; maxZ = z }
        /**
         * Drawing does nothing, so no GL context is needed.
         */
        override fun draw(viewMatrix: FloatArray, projectionMatrix: FloatArray, light: Light) {}
    }

    @Before
    fun startHome() {
        // Until RxJavaPlugins.reset in stop, io work runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startServer()
        // Robolectric creates manifest providers only on first use; Picasso.get() needs its provider's context
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both are written before launchMain, so the activity starts with them. The unit is reset
        // to centimetres each time because a test may switch to inches.
        settings.isFirstLaunch = false
        settings.measuringSystem = MeasuringSystem.SM
        // Registered before launch, so events posted while the screen starts are logged too.
        EventBus.getDefault().register(events)
        activity = launchMain()
        idle()
    }

    @After
    fun stop() {
        // The default EventBus outlives the test, and without this it would keep posting into an
        // old log.
        EventBus.getDefault().unregister(events)
        stopServer()
        RxJavaPlugins.reset()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen built anew with its state, as after a rotation. */
    protected fun recreate(): MainActivity = (controllers.last().recreate().get() as MainActivity).also { idle() }

    protected inline fun <reified T : Fragment> dialogView(tag: String): View =
        (activity.supportFragmentManager.findFragmentByTag(tag) as T).requireView()

    protected fun home(id: Int): View =
        activity.supportFragmentManager.fragments.first { it is TdModelFragment }.requireView().findViewById(id)

    protected fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * True only when the row's text colour is exactly #FFFAFA.
     */
    protected fun highlighted(textId: Int) = (home(textId) as TextView).currentTextColor == Color.parseColor("#FFFAFA")

    /** Picks a material of the server's catalogue the way a person does: home row, page, next. */
    protected fun chooseMaterial(index: Int) {
        click(home(R.id.materialLayout))
        val sheet = dialogView<ChangeMaterialDialogFragment>("TAG_DIALOG_FRAGMENT_MATERIAL")
        // With smoothScroll false the page switches at once, with no animation to wait for.
        sheet.findViewById<ViewPager2>(R.id.view_pager_material).setCurrentItem(index, false)
        click(sheet.findViewById(R.id.dialog_change_material_button_next))
    }
}
