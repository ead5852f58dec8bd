/*
 * Shows a single-choice dialog for the app language. The current locale is pre-checked, and the
 * first change of selection reports the new AppLocale to the caller's callback and then closes the
 * dialog.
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
import ralranor.studia3d.com.tdmodels.domain.models.AppLocale

class LanguageDialog(private val context: Context) {

    fun show(selectedLocale : AppLocale, itemListener: (locale : AppLocale)-> Unit) {

        // Inflated with no parent because the layout becomes the whole dialog content.
        val rowDialog: View = LayoutInflater.from(context).inflate(R.layout.language_dialog_layout, null)

        val dialog = Dialog(context)
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(rowDialog)

        val radioGroup = rowDialog.findViewById<RadioGroup>(R.id.radioGroup)

        // An exhaustive when over AppLocale, so a new locale constant will not compile until it
        // gets a radio button here.
        val checkId = when(selectedLocale){
            AppLocale.RUSSIAN -> R.id.russian
            AppLocale.ENGLISH -> R.id.english
        }
        // Checked before the listener is attached, so the preset selection does not fire
        // itemListener.
        radioGroup.check(checkId)

        radioGroup.setOnCheckedChangeListener { radioGroup, buttonId ->
            when (buttonId) {
                R.id.english -> itemListener(AppLocale.ENGLISH)
                R.id.russian -> itemListener(AppLocale.RUSSIAN)
            }
            // Dismisses after any change, even for a button id not matched above.
            dialog.dismiss()
        }

        dialog.show()

    }
}
