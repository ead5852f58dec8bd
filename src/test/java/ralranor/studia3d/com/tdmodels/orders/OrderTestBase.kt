package ralranor.studia3d.com.tdmodels.orders

import android.app.Dialog
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.company.studia3d.activity.AddressContainerGlobal
import com.company.studia3d.activity.Tmd_Address_container
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.kodein.di.generic.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.TestSupport
import ralranor.studia3d.com.tdmodels.domain.interactors.OrderInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.OrdersInteractor
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.createorder.CreateOrderFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.createorder.PreloadedDeliveryContainerGlobal
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import java.io.File

/** The order tests' common ground: a signed-in user on the main screen, an empty address. */
abstract class OrderTestBase : TestSupport() {

    protected lateinit var activity: MainActivity
    protected val orderInteractor: OrderInteractor by kodein.instance()
    protected val ordersInteractor: OrdersInteractor by kodein.instance()
    protected val settings: Settings by kodein.instance()

    @Before
    fun openMain() {
        startServer()
        asOnDevice()
        // static holders that belong to one test's app: the preloaded pickup points (and their
        // interactor), and the event bus with its main-thread poster on that test's looper
        PreloadedDeliveryContainerGlobal::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        signIn("+7900" + (1000000..9999999).random())
        AddressContainerGlobal.repository.apply {
            Tmd_Address_container().Save_to(this)
            arrayListCity.clear()
            city_list_found = false
        }
        activity = launchMain()
    }

    @After
    fun close() = stopServer()

    /** Waits for a condition, failing the test when it never holds. */
    protected fun await(done: () -> Boolean) {
        if (!settle(done = done)) throw AssertionError("the screen did not settle")
    }

    /** A model and its preview as the model screen hands them over, in material [materialId]. */
    protected fun orderParams(materialId: Int, title: String = "Gear"): OrderParams {
        val dir = RuntimeEnvironment.getApplication().filesDir
        val model = File(dir, "$title.stl").apply { writeText("solid gear\nendsolid gear\n") }
        val preview = File(dir, "$title-preview.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val material = orderInteractor.loadMaterials().blockingGet().first { it.id == materialId }
        return OrderParams(null, Uri.fromFile(model).toString(), "stl", title, 2f, 3f, 4f, 10f, 100f,
            material, "1", 1f, 20, material.colorData[0], 20, 0f, 0f, Uri.fromFile(preview).toString())
    }

    /** The address as the address screens leave it in the shared container. */
    protected fun chooseAddress() {
        AddressContainerGlobal.repository.apply {
            assigned_address = "Tverskaya Street 7, Moscow, Russia, 125009"
            assigned_country = "Russia"
            assigned_city = "Moscow"
            assigned_Street = "Tverskaya Street 7"
            assigned_index = "125009"
            dataComplete = true
        }
    }

    /** Opens the order form as the model screen does, and lets it load the price. */
    protected fun openCreateOrder(params: OrderParams): CreateOrderFragment {
        activity.showCreateOrderFragment(params)
        var fragment: CreateOrderFragment? = null
        await {
            fragment = activity.supportFragmentManager.findFragmentByTag(CreateOrderFragment::class.java.simpleName) as CreateOrderFragment?
            fragment?.view != null
        }
        settle(1000)
        return fragment!!
    }

    protected fun text(fragment: Fragment, id: Int): String = fragment.requireView().findViewById<TextView>(id).text.toString()

    protected fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(R.id.message)?.text?.toString()

    protected fun myOrders(): List<Order> = ordersInteractor.loadOrders().blockingGet()
}
