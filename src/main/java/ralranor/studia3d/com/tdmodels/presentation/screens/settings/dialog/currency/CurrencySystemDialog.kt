/*
 * Lets the user pick a Currency_system from a radio-group dialog. The button for the current value
 * is checked first. The first change is reported through itemListener, and the dialog then closes.
 * Each call to show builds a new view and dialog, and nothing is kept between calls.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.settings.dialog.currency

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.RadioGroup
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.Currency_system

class CurrencySystemDialog(private val context: Context) {

    fun show(selectedSystem: Currency_system, itemListener: (Currency_system)->Unit) {
        val view = LayoutInflater.from(context).inflate(R.layout.currency_system_dialog_layout, null)
        val dialog = Dialog(context)
        with(dialog) {
            // A transparent window background lets the inflated layout's own background replace
            // the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(view)
        }

        val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)

        // The initial check is set before the listener is attached, so showing the current value
        // neither fires itemListener nor closes the dialog.
        radioGroup.check(when(selectedSystem) {
            Currency_system.RUB -> R.id.ruble
            Currency_system.EUR -> R.id.eur
            Currency_system.USD -> R.id.dollar
        })

        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.dollar -> itemListener(Currency_system.USD)
                R.id.eur -> itemListener(Currency_system.EUR)
                R.id.ruble -> itemListener(Currency_system.RUB)
            }
            // The dialog closes on any change, even for an id not matched above, and in that case
            // itemListener is not called.
            dialog.dismiss()
        }

        dialog.show()
    }
}
