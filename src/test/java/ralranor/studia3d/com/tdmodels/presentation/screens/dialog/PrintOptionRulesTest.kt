/*
 * Checks the rules the option dialogs keep while values are typed. The three sizes move together
 * in proportion, a size in inches converts back to a scale, the count stays within 1 to 1000, and
 * a material with only full infill offers one choice. It shares the home screen setup, event log
 * and helpers of PrintOptionsTestBase.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem
import ralranor.studia3d.com.tdmodels.event.ChangeCountEvent
import ralranor.studia3d.com.tdmodels.event.ChangeInfillEvent
import ralranor.studia3d.com.tdmodels.event.ChangeSizeEvent
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount.ChangeCountDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill.ChangeInfillDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize.ChangeSizeDialogFragment

@RunWith(RobolectricTestRunner::class)
class PrintOptionRulesTest : PrintOptionsTestBase() {

    /**
     * Looked up afresh on each call, so it reads the dialog that currently holds the size tag.
     */
    private fun sizeField(id: Int) = dialogView<ChangeSizeDialogFragment>("TAG_DIALOG_FRAGMENT_SIZE").findViewById<EditText>(id)

    @Test
    fun sizeKeptInProportion() {
        activity.showChangeSizeDialog(1f, BoxModel(10f, 20f, 40f))
        idle()
        // Typing 4 cm over the 2 cm side means scale 2, so x goes 1 → 2.0 and z goes 4 → 8.0.
        sizeField(R.id.dialog_change_size_y_edit).apply { requestFocus(); setText("4") }
        assertEquals("2.0", sizeField(R.id.dialog_change_size_x_edit).text.toString())
        assertEquals("8.0", sizeField(R.id.dialog_change_size_z_edit).text.toString())
    }

    @Test
    fun sizeInInchesConvertedToScale() {
        // Set before the dialog opens, so it starts in inches.
        settings.measuringSystem = MeasuringSystem.INCH
        activity.showChangeSizeDialog(1f, BoxModel(10f, 20f, 40f))
        idle()
        val unit = dialogView<ChangeSizeDialogFragment>("TAG_DIALOG_FRAGMENT_SIZE").findViewById<TextView>(R.id.dialog_change_size_sm)
        assertEquals(activity.getString(R.string.inch_text), unit.text.toString())
        // 40 mm is 4 cm, and 4 / 2.54 ≈ 1.5748 in, shown as 1.57.
        assertEquals("1.57", sizeField(R.id.dialog_change_size_z_edit).text.toString())
        sizeField(R.id.dialog_change_size_z_edit).apply { requestFocus(); setText("2.54") }
        // 2.54 in is 6.4516 cm, giving scale 6.4516 / 4 ≈ 1.613. Then x = 1 cm × 1.613 ≈ 0.635 in,
        // shown as 0.64.
        assertEquals("0.64", sizeField(R.id.dialog_change_size_x_edit).text.toString())
        click(dialogView<ChangeSizeDialogFragment>("TAG_DIALOG_FRAGMENT_SIZE").findViewById(R.id.dialog_change_size_button_next))
        // The scale is worked in centimetres: 2.54 in × 2.54 over the 4 cm side.
        assertEquals(2.54f * 2.54f / 4f, events.last<ChangeSizeEvent>().scaleProgressNew!!, 0.001f)
    }

    @Test
    fun countStartsAtTheOrdersCountAndIsKeptWithinBounds() {
        click(home(R.id.countLayout))
        val sheet = dialogView<ChangeCountDialogFragment>("TAG_DIALOG_FRAGMENT_COUNT_DATA")
        val field = sheet.findViewById<EditText>(R.id.dialog_count_order_edit)
        assertEquals("1", field.text.toString())
        field.setText("1500")
        // The field resets 1500 to 1000 as it is typed, before next is pressed.
        assertEquals("1000", field.text.toString())
        field.setText("0")
        // Zero and, below, an empty field both become 1.
        assertEquals("1", field.text.toString())
        field.setText("")
        assertEquals("1", field.text.toString())
        field.setText("1000")
        click(sheet.findViewById(R.id.dialog_change_size_button_next))
        assertEquals(1000, events.last<ChangeCountEvent>().newCount)
    }

    @Test
    fun infillOfHundredPercentMaterialOffersOnlyHundred() {
        chooseMaterial(3)
        click(home(R.id.infillLayout))
        val sheet = dialogView<ChangeInfillDialogFragment>("TAG_DIALOG_FRAGMENT_INFILL")
        // One row only, and next with it gives 100.
        assertEquals(1, sheet.findViewById<RecyclerView>(R.id.recycler_view_infill).adapter!!.itemCount)
        click(sheet.findViewById(R.id.dialog_change_infill_button_next))
        assertEquals(100, events.last<ChangeInfillEvent>().infillData)
    }
}
