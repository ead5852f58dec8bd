/*
 * Same pattern as the language dialog, applied to the measuring system. The current
 * MeasuringSystem is pre-checked, the user's next pick goes to itemListener, and the dialog then
 * closes, so each show call yields at most one callback.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.settings.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem

class MeasuringSystemDialog(private val context: Context) {

    fun show(selectedSystem : MeasuringSystem, itemListener: (locale : MeasuringSystem)-> Unit) {

        // Inflated without a parent because the view is handed to setContentView as the full
        // dialog body.
        val rowDialog: View = LayoutInflater.from(context).inflate(R.layout.measuring_system_dialog_layout, null)

        val dialog = Dialog(context)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(rowDialog)

        val radioGroup = rowDialog.findViewById<RadioGroup>(R.id.radioGroup)

        // Maps the enum to its radio id; the when must cover both SM and INCH to compile as an
        // expression.
        val checkId = when(selectedSystem){
            MeasuringSystem.SM -> R.id.sm
            MeasuringSystem.INCH -> R.id.inch
        }
        // Set before the listener exists, so restoring the current system never triggers the
        // callback.
        radioGroup.check(checkId)

        radioGroup.setOnCheckedChangeListener { _, buttonId ->
            when (buttonId) {
                R.id.inch -> itemListener(MeasuringSystem.INCH)
                R.id.sm -> itemListener(MeasuringSystem.SM)
            }
            // Closing here ends the dialog after the first change, whether or not the id matched.
            dialog.dismiss()
        }

        dialog.show()

    }
}
