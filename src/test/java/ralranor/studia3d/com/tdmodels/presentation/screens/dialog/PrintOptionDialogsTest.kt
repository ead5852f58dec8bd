/*
 * Opens each print option dialog of the home screen, by its home row or by a direct call: size,
 * count, material, colour and infill. Each test changes the value, presses next, and checks the
 * event logged in events and the home row it updates. Every tap goes through click, which idles
 * the main looper, so a dialog is on screen before dialogView finds it by tag. Material and infill
 * are checked again after recreate rebuilds the activity, and the about icons must each start a
 * view of their page.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog

import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.event.*
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor.ChangeColorDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount.ChangeCountDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill.ChangeInfillDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial.ChangeMaterialDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize.ChangeSizeDialogFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrintOptionDialogsTest : PrintOptionsTestBase() {

    @Test
    fun sizeTypedScalesTheModel() {
        // The model is 10 × 20 × 40 mm, so at scale 1 the dialog shows 1, 2 and 4 cm.
        activity.showChangeSizeDialog(1f, BoxModel(10f, 20f, 40f))
        idle()
        val sheet = dialogView<ChangeSizeDialogFragment>("TAG_DIALOG_FRAGMENT_SIZE")
        val z = sheet.findViewById<EditText>(R.id.dialog_change_size_z_edit)
        assertEquals("4.0", z.text.toString())
        // Focused before typing, the way the proportion tests type too.
        z.requestFocus()
        z.setText("8")
        click(sheet.findViewById(R.id.dialog_change_size_button_next))
        // 8 cm typed for the 4 cm side gives scale 8 / 4 = 2.
        assertEquals(2f, events.last<ChangeSizeEvent>().scaleProgressNew!!, 0.001f)
        assertEquals("2.0", (home(R.id.scaleBottom) as TextView).text.toString())
    }

    /** At exactly 5x the dialog takes the correction table's last entry, as the home screen does. */
    @Test
    fun sizeDialogOpensAtFiveTimes() {
        activity.showChangeSizeDialog(5f, BoxModel(10f, 20f, 40f))
        idle()
        val sheet = dialogView<ChangeSizeDialogFragment>("TAG_DIALOG_FRAGMENT_SIZE")
        // At 5x, 1 cm gives 5.0 and 4 cm gives 20.0, but 2 cm shows 9.99 rather than 10.0.
        assertEquals(listOf("5.0", "9.99", "20.0"), listOf(R.id.dialog_change_size_x_edit, R.id.dialog_change_size_y_edit, R.id.dialog_change_size_z_edit)
            .map { sheet.findViewById<EditText>(it).text.toString() })
    }

    @Test
    fun countTypedShowsOnHomeScreen() {
        click(home(R.id.countLayout))
        val sheet = dialogView<ChangeCountDialogFragment>("TAG_DIALOG_FRAGMENT_COUNT_DATA")
        sheet.findViewById<EditText>(R.id.dialog_count_order_edit).setText("5")
        click(sheet.findViewById(R.id.dialog_change_size_button_next))
        // last throws if no ChangeCountEvent was logged.
        assertEquals(5, events.last<ChangeCountEvent>().newCount)
        // The count row shows the number followed by a space and more text, so only its start is
        // compared.
        assertTrue((home(R.id.count) as TextView).text.startsWith("5 "))
        // opened again, the dialog starts at the order's count
        click(home(R.id.countLayout))
        assertEquals("5", dialogView<ChangeCountDialogFragment>("TAG_DIALOG_FRAGMENT_COUNT_DATA").findViewById<EditText>(R.id.dialog_count_order_edit).text.toString())
    }

    @Test
    fun materialPagedFromServerCatalogue() {
        click(home(R.id.materialLayout))
        val sheet = dialogView<ChangeMaterialDialogFragment>("TAG_DIALOG_FRAGMENT_MATERIAL")
        // Five pages, one for each material the server lists.
        assertEquals(5, sheet.findViewById<ViewPager2>(R.id.view_pager_material).adapter!!.itemCount)
        // One step right from page 0 lands on page 1, which is PETG.
        click(sheet.findViewById(R.id.image_btn_right))
        click(sheet.findViewById(R.id.dialog_change_material_button_next))
        assertEquals("PETG", events.last<ChangeMaterialEvent>().materialData!!.title)
        assertTrue(highlighted(R.id.materialText))
        // a recreated screen's dialog pages the same catalogue
        click(home(R.id.materialLayout))
        // The dialog is left open for the rebuilt activity to restore under its tag. activity must
        // be reassigned, since the old instance is destroyed.
        activity = recreate()
        assertEquals(5, dialogView<ChangeMaterialDialogFragment>("TAG_DIALOG_FRAGMENT_MATERIAL").findViewById<ViewPager2>(R.id.view_pager_material).adapter!!.itemCount)
    }

    @Test
    fun colourPickedAmongMaterialColours() {
        chooseMaterial(0)
        click(home(R.id.colorLayout))
        // Advances the looper clock by 300 ms, while click's idle runs only tasks that are already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val sheet = dialogView<ChangeColorDialogFragment>("TAG_DIALOG_FRAGMENT_COLOR")
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view_color)
        // Material 0 offers four colours, and row 2 is picked.
        assertEquals(4, list.adapter!!.itemCount)
        click(list.findViewHolderForAdapterPosition(2)!!.itemView)
        click(sheet.findViewById(R.id.dialog_change_color_button_next))
        assertEquals("#D32F2F", events.last<ChangeColorEvent>().colorData!!.hex)
        assertTrue(highlighted(R.id.colorText))
    }

    @Test
    fun infillTakenFromCarouselCentre() {
        chooseMaterial(0)
        click(home(R.id.infillLayout))
        val sheet = dialogView<ChangeInfillDialogFragment>("TAG_DIALOG_FRAGMENT_INFILL")
        val carousel = sheet.findViewById<RecyclerView>(R.id.recycler_view_infill)
        assertEquals(10, carousel.adapter!!.itemCount)
        // Position 3 of the carousel yields 40 %; idle lets the scroll settle first.
        carousel.scrollToPosition(3)
        idle()
        click(sheet.findViewById(R.id.dialog_change_infill_button_next))
        assertEquals(40, events.last<ChangeInfillEvent>().infillData)
        assertTrue(highlighted(R.id.infillText))
        // a recreated screen's dialog lists the same infills
        click(home(R.id.infillLayout))
        activity = recreate()
        assertEquals(10, dialogView<ChangeInfillDialogFragment>("TAG_DIALOG_FRAGMENT_INFILL").findViewById<RecyclerView>(R.id.recycler_view_infill).adapter!!.itemCount)
    }

    @Test
    fun aboutLinksOpenTheirPages() {
        click(home(R.id.materialLayout))
        val material = dialogView<ChangeMaterialDialogFragment>("TAG_DIALOG_FRAGMENT_MATERIAL")
        click(material.findViewById(R.id.image_view_questions))
        // Each icon starts an activity whose data is its page. nextStartedActivity pops it, so
        // each check reads the latest one.
        assertEquals(Uri.parse("https://printmodels.example/blog/9-plastics"), shadowOf(activity).nextStartedActivity.data)
        // The material dialog is closed with its back before the colour flow starts.
        click(material.findViewById(R.id.dialog_change_material_back))
        chooseMaterial(0)
        click(home(R.id.colorLayout))
        click(dialogView<ChangeColorDialogFragment>("TAG_DIALOG_FRAGMENT_COLOR").findViewById(R.id.dialog_change_color_questions))
        assertEquals(Uri.parse("https://printshop.example/3dprint"), shadowOf(activity).nextStartedActivity.data)
        click(home(R.id.infillLayout))
        click(dialogView<ChangeInfillDialogFragment>("TAG_DIALOG_FRAGMENT_INFILL").findViewById(R.id.dialog_change_infill_questions))
        assertEquals(Uri.parse("https://models.example/blog/5-zapolnenie"), shadowOf(activity).nextStartedActivity.data)
    }
}
