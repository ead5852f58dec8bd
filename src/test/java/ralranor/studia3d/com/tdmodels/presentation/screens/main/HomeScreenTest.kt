/*
 * Tests the home screen from a fresh launch, with the main looper paused so posted work runs only
 * when it is idled. The flows are the seeded sample models, the tutorial, the slider and size
 * dialog, the links, the library with open, rename and delete, and adding a file through the
 * document picker. Started activities are read from the shadow activity, which records their
 * intents rather than showing them. Each test calls launchMain itself.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.presentation.screens.librarydialog.LibraryDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.ModelSurfaceView

/**
 * The home screen's jobs: the first run, the library sheet, a file added from the document picker,
 * and the home screen's links.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeScreenTest : HomeTestBase() {

    @Test
    fun firstRunShowsTheStartSampleModelAndTheTutorial() {
        val main = launchMain()
        // the samples are seeded; the start model is the third, the cathedral (9.4 × 4 × 9 cm)
        await({ listOf(R.id.name, R.id.volume, R.id.area, R.id.size).map { text(main, it) } }) { text(main, R.id.volume) == "141.12" }
        assertEquals("Cathedral_model2", text(main, R.id.name))
        assertEquals(".stl", text(main, R.id.format))
        assertEquals("274.98", text(main, R.id.area)) // the scaled area rounds up once more
        // Sizes are in cm, separated by slashes.
        assertEquals("9.37/3.99/9.0", text(main, R.id.size))
        val viewLayout = home(main).findViewById<RelativeLayout>(R.id.viewLayout)
        // The first child of viewLayout is the ModelSurfaceView that draws the model.
        assertTrue(viewLayout.getChildAt(0) is ModelSurfaceView)

        // the tutorial: eight pages, a tap each, then it closes
        assertTrue(main.supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_TUTORIAL")!!.isVisible)
        repeat(8) {
            // The fragment's view is looked up anew for each of the eight taps.
            click(main.supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_TUTORIAL")!!.requireView().findViewById(R.id.tutorial_parent_layout))
        }
        // After eight taps the fragment is removed, not just hidden.
        assertNull(main.supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_TUTORIAL"))

        // an order asked for before a material is chosen asks for one
        click(home(main).findViewById(R.id.create_order))
        assertEquals(main.getString(R.string.not_select_material), ShadowToast.getTextOfLatestToast())

        click(home(main).findViewById(R.id.button_library))
        val models = main.findViewById<RecyclerView>(R.id.models)
        await { rows(models).size == 3 }
        // Row text is the name, a space and more, so only the name part is compared.
        assertEquals(listOf("Skull_model1", "Engineer_model3", "Cathedral_model2"), rows(models).map { it.substringBefore(" ") })
    }

    /** The slider and a typed size reach past 5x on a model under 20 cm: the last correction entry serves. */
    @Test
    fun sizeScalesPastFiveTimes() {
        val main = launchMain()
        await { text(main, R.id.name) == "Cathedral_model2" }
        val slider = home(main).findViewById<SeekBar>(R.id.seekBar)
        // At max the scale shows 10.0, so the 9 cm z becomes 90.0.
        slider.progress = slider.max
        await({ text(main, R.id.size) }) { text(main, R.id.scaleBottom) == "10.0" }
        assertEquals("93.9/39.96/90.0", text(main, R.id.size))

        click(home(main).findViewById(R.id.sizeLayout))
        val size = main.supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_SIZE")!!.requireView()
        assertEquals("39.96", size.findViewById<EditText>(R.id.dialog_change_size_x_edit).text.toString())
        // 72 typed over the 9 cm z at scale 1 gives scale 8.0.
        size.findViewById<EditText>(R.id.dialog_change_size_z_edit).apply { requestFocus(); setText("72") }
        click(size.findViewById(R.id.dialog_change_size_button_next))
        await({ text(main, R.id.size) }) { text(main, R.id.scaleBottom) == "8.0" }
        assertEquals("75.12/31.97/72.0", text(main, R.id.size))

        // Progress 200 gives scale 2.0, so z is 18.0; progress 110 below gives 1.1.
        slider.progress = 200
        await({ text(main, R.id.size) }) { text(main, R.id.scaleBottom) == "2.0" }
        assertEquals("18.79/8.0/18.0", text(main, R.id.size))
        slider.progress = 110   // an exact tenth stays that tenth
        await({ text(main, R.id.scaleBottom) }) { text(main, R.id.scaleBottom) == "1.1" }
    }

    @Test
    fun homeLinksOpenTheirPages() {
        val main = launchMain()
        val instagram = home(main).findViewById<RecyclerView>(R.id.recyclerViewInstagram)
        await { instagram.adapter!!.itemCount == 3 }
        // Called before findViewHolderForAdapterPosition, which returns null for rows that are not
        // laid out.
        rows(instagram)
        click(instagram.findViewHolderForAdapterPosition(1)!!.itemView)
        // nextStartedActivity pops each intent, so each check below reads the next link's.
        assertEquals(Uri.parse("https://www.instagram.com/p/studia3d-gearbox/"), shadowOf(main).nextStartedActivity.data)
        click(home(main).findViewById(R.id.button_shop))
        assertEquals(Uri.parse("https://shop.example/store/"), shadowOf(main).nextStartedActivity.data)
        click(home(main).findViewById(R.id.textAboutCompany))
        assertEquals(Uri.parse("https://shop.example/aboutus/"), shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun libraryOpensRenamesAndDeletesModels() {
        val main = launchMain()
        await { text(main, R.id.name) == "Cathedral_model2" }
        click(home(main).findViewById(R.id.button_library))
        val models = main.findViewById<RecyclerView>(R.id.models)
        await { rows(models).size == 3 }

        // open: the dialog's "open" shows the model in the 3D view
        clickRow(models, "Skull_model1")
        // Tapping the row opened LibraryDialogFragment, which dialog finds by its class's simple
        // name.
        click(dialog(main).findViewById(R.id.open))
        // The volume changes to 139.89 once the skull replaces the cathedral.
        await({ listOf(R.id.name, R.id.volume).map { text(main, it) } }) { text(main, R.id.volume) == "139.89" }
        assertEquals("Skull_model1", text(main, R.id.name))

        // rename, then rename again with a search typed: the rows that contain the search stay
        rename(main, models, "Engineer_model3", "Tetra")
        assertTrue(rows(models).none { it.startsWith("Engineer_model3") })
        val search = main.findViewById<EditText>(R.id.searchEditText)
        search.setText("tra")
        // With "tra" typed, Skull_model1 and Cathedral_model2 drop out and only Tetra stays.
        await { rows(models).map { it.substringBefore(" ") } == listOf("Tetra") }
        rename(main, models, "Tetra", "Tetrahedron")
        // Clearing the search brings every row back before the delete.
        search.setText("")

        // delete
        clickRow(models, "Tetrahedron")
        click(dialog(main).findViewById(R.id.delete))
        // The delete asks again in a separate dialog, taken as the latest one shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_ok))
        await { rows(models).size == 2 }
        assertEquals(listOf("Skull_model1", "Cathedral_model2"), rows(models).map { it.substringBefore(" ") })
    }

    @Test
    fun aPickedFileIsAddedAndShown() {
        val main = launchMain()
        await { text(main, R.id.name) == "Cathedral_model2" }
        pick(main, picked("cube.stl", cubeStl()))
        // The name drops the .stl, and 1.0 and 6.0 are a unit cube's volume and area.
        await { text(main, R.id.name) == "cube" && text(main, R.id.volume) == "1.0" }
        assertEquals(".stl", text(main, R.id.format))
        assertEquals("6.0", text(main, R.id.area))
        val models = main.findViewById<RecyclerView>(R.id.models)
        await { rows(models).size == 4 }
        // The new file is added as the last row; the row's text is the failure message.
        assertTrue(rows(models).last(), rows(models).last().startsWith("cube "))
    }

    @Test
    fun aPickedFileOfAnUnknownTypeIsRefused() {
        val main = launchMain()
        await { text(main, R.id.name) == "Cathedral_model2" }
        pick(main, picked("notes.txt", "not a model".toByteArray()))
        await { ShadowToast.getTextOfLatestToast() == main.getString(R.string.format_not_support) }
        click(home(main).findViewById(R.id.button_library))
        val models = main.findViewById<RecyclerView>(R.id.models)
        // Still only the three samples, and the shown model is unchanged.
        await { rows(models).size == 3 }
        assertEquals("Cathedral_model2", text(main, R.id.name))
    }

    /** The library's "add": the document picker (request 10054) answers with the file. */
    private fun pick(main: MainActivity, file: Uri) {
        click(home(main).findViewById(R.id.button_library))
        click(main.findViewById(R.id.add))
        var found: ShadowActivity.IntentForResult? = null
        // Each read pops one started intent, so earlier intents are dropped and found keeps the
        // picker's.
        await { shadowOf(main).nextStartedActivityForResult?.also { found = it }?.intent?.action == Intent.ACTION_OPEN_DOCUMENT }
        val picker = found!!
        assertEquals(MainActivity.GET_FILE_ACTIVITY, picker.requestCode)
        // The result carries the file's uri as its data.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
    }

    private fun rename(main: MainActivity, models: RecyclerView, from: String, to: String) {
        clickRow(models, from)
        click(dialog(main).findViewById(R.id.rename))
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.dialog_rename_edit_text).setText(to)
        click(rename.findViewById(R.id.dialog_rename_ok))
        // The trailing space stops a longer name from matching, as Tetrahedron would for Tetra.
        await { rows(models).any { it.startsWith("$to ") } }
    }

    private fun dialog(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag(LibraryDialogFragment::class.java.simpleName)!!.requireView()
}
