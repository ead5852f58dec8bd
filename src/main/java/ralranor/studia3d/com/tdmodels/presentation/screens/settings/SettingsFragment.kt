/*
 * Shows and edits the app settings: grid, currency, language, measuring system, theme and
 * background color. Two Settings objects are used: settings holds the values in force, and
 * settings2 is a draft that every control writes to, so nothing takes effect until the apply
 * button is pressed. Apply copies the draft into settings and then either switches the locale and
 * restarts MainActivity after sending the language to UserInteractor, or changes night mode and
 * posts EventBus events. Back throws the draft away by restoring it from settings.
 * ColorsController turns five exclusive color checkboxes and an alpha seek bar into an ARGB string
 * and back.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.settings

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.alpha
import androidx.core.graphics.blue
import androidx.core.graphics.green
import androidx.core.graphics.red
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor
import ralranor.studia3d.com.tdmodels.domain.models.AppLocale
import ralranor.studia3d.com.tdmodels.domain.models.Currency_system
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.TdModelEvent
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.dialog.LanguageDialog
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.dialog.MeasuringSystemDialog
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.dialog.currency.CurrencySystemDialog
import ralranor.studia3d.com.tdmodels.presentation.tools.LocaleManager
import ralranor.studia3d.com.tdmodels.presentation.tools.executeCompletable

import okhttp3.internal.toHexString

import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

import timber.log.Timber

/**
 * Needs a MainActivity host, because the apply handler casts requireActivity() to it and a
 * different host would throw ClassCastException.
 */
class SettingsFragment : Fragment() {

    /**
     * Built near the end of onViewCreated, after the back and apply listeners that use it, so it
     * is set before either button can be clicked.
     */
    private lateinit var colorsController: ColorsController
    /**
     * Values in force; the back handler, initTheme and the old=true name helpers read it.
     */
    private lateinit var settings: Settings
    /**
     * Working draft; every control listener writes here, and apply compares it field by field with
     * settings before committing it.
     */
    lateinit var settings2: Settings
    /**
     * Lazy, so requireContext() is only called on first use inside a click listener, when the
     * fragment is attached.
     */
    val interactorLock: SettingsLockOptionsGlobal by lazy {
        SettingsLockOptionsGlobal.getRepository(requireContext())
    }
    private val userInteractor by kodein.instance<UserInteractor>()
    val waiting_ = CoroutineScope(CoroutineName("Waiting_scope"))
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settings = Settings(requireContext())
        // The draft is a second Settings on the same context, marked with SetAsTmp and filled from
        // settings, so the screen opens with the draft equal to the committed values.
        settings2 = Settings(requireContext())
        settings2.SetAsTmp()
        settings2.Restore_fromCopy(settings)

        requireView().findViewById<TextView>(R.id.version_name)
            .setText(getString(R.string.verion_placeholder, "2.0.191"))
        // Back undoes the screen: every control is reset from settings rather than settings2, and
        // then the draft is refilled from settings before leaving.
        requireView().findViewById<TextView>(R.id.back).setOnClickListener {
            interactorLock.starTimer()
            interactorLock.lock_settings = false

            setSystemName(true)
            setCurrencyName(true)
            requireView().findViewById<TextView>(R.id.languageValue).setText(
                when (settings.appLocale) {
                    AppLocale.ENGLISH -> getString(R.string.english)
                    AppLocale.RUSSIAN -> getString(R.string.russian)
                }
            )
            requireView().findViewById<TextView>(R.id.version_name).setOnClickListener {
            }
            colorsController.applyColor(settings.colorBackground)
            val compat =
                requireView().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.workGridSwitch)
            // The grid listener is already installed here, so this assignment also writes
            // settings.gridEnabled into settings2 if the state changes; the restore on the next
            // line makes that harmless.
            compat.isChecked =
                settings.gridEnabled

            settings2.Restore_fromCopy(settings)
            requireActivity().onBackPressed()
        }

        // This runs before the listener below is attached, so it sets the switch without writing
        // back into settings2.
        val compat =
            requireView().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.workGridSwitch)
        compat.isChecked = settings2.gridEnabled


        requireView().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.workGridSwitch)
            .setOnCheckedChangeListener { _, isChecked ->
                settings2.gridEnabled = isChecked
            }

        // The dialog starts on the draft currency, and its callback stores the pick in settings2
        // and refreshes the label from the draft.
        requireView().findViewById<TextView>(R.id.CurrencySystemValue).setOnClickListener {
            val dialog = CurrencySystemDialog(requireContext())
            dialog
                .show(settings2.currencyVal) { currency_system: Currency_system ->
                    settings2.currencyVal = currency_system
                    setCurrencyName()
                }
        }

        // The label is set from the draft, which still equals settings at this point.
        requireView().findViewById<TextView>(R.id.languageValue).setText(
            when (settings2.appLocale) {
                AppLocale.ENGLISH -> getString(R.string.english)
                AppLocale.RUSSIAN -> getString(R.string.russian)
            }
        )

        // The choice only goes into settings2 and the label; the locale itself is not changed
        // until apply.
        requireView().findViewById<TextView>(R.id.languageValue).setOnClickListener {
            val dialog = LanguageDialog(requireContext())
            dialog.show(
                settings2.appLocale
            ) { appLocale: AppLocale ->
                settings2.appLocale = appLocale

                requireView().findViewById<TextView>(R.id.languageValue).setText(
                    when (appLocale) {
                        AppLocale.ENGLISH -> getString(R.string.english)
                        AppLocale.RUSSIAN -> getString(R.string.russian)
                    }
                )

            }

        }

        requireView().findViewById<TextView>(R.id.measuringSystemValue).setOnClickListener {
            val dialog = MeasuringSystemDialog(requireContext())
            dialog
                .show(settings2.measuringSystem) { measuringSystem: MeasuringSystem ->
                    settings2.measuringSystem = measuringSystem
                    setSystemName()
                }
        }

        // Commits the draft. A theme change sets the lock flag first, and the color is read from
        // the checkboxes and seek bar now instead of from a listener.
        requireView().findViewById<Button>(R.id.applyButton).setOnClickListener {

            if(settings2.appTheme != settings.appTheme)
                interactorLock.lock_settings=true


            settings2.colorBackground = colorsController.getSelectedColor()

            EventBus.getDefault()


            // Compared by code. A new language commits everything, switches the locale and then
            // restarts the activity through checkLanguage, so this branch skips the night-mode
            // call and the EventBus posts.
            if (settings2.appLocale.code != settings.appLocale.code) {
                settings.Restore_fromCopy(settings2)
                setLocale(settings2.appLocale.code)

                settings.appLocale = settings2.appLocale
                checkLanguage(settings2.appLocale)

            }else {
                // Night mode only changes when the draft theme differs. For example, THEME_DARK
                // (1) maps to MODE_NIGHT_YES, and a value other than 0, 1 or 2, such as
                // THEME_UNDEFINED, maps to MODE_NIGHT_AUTO_TIME.
                when(settings.appTheme == settings2.appTheme) {
                    true -> {}
                    false -> {
                        AppCompatDelegate.setDefaultNightMode(
                            when (settings2.appTheme) {
                                THEME_DARK -> AppCompatDelegate.MODE_NIGHT_YES
                                THEME_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                                THEME_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                else -> AppCompatDelegate.MODE_NIGHT_AUTO_TIME
                            }
                        )
                    }
                }

                settings.Restore_fromCopy(settings2)

                EventBus.getDefault().post(
                TdModelEvent(
                     FragmentEventType.CALLBACK_UPDATE_METRIC_SYSTEM
                  )
                )

                EventBus.getDefault().post(
                    TdModelEvent(
                        FragmentEventType.CALLBACK_UPDATE_CURRENCY_SYSTEM
                    )
                )
            }

            (requireActivity() as MainActivity).let {
                // Runs in both branches. In the language branch the restart comes later, from the
                // asynchronous callback of updateUserLanguage.
                it.onBackPressed()
                it.rerenderModel()
            }
        }

        // The theme radios only record the choice in settings2; apply decides whether night mode
        // changes.
        requireView().findViewById<RadioButton>(R.id.system_theme_radio_button)
            .setOnClickListener {
                setTheme(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                    THEME_SYSTEM
                )
            }

        requireView().findViewById<RadioButton>(R.id.dark_theme_radio_button).setOnClickListener {
            setTheme(AppCompatDelegate.MODE_NIGHT_YES, THEME_DARK)
        }
        requireView().findViewById<RadioButton>(R.id.light_theme_radio_button).setOnClickListener {
            setTheme(AppCompatDelegate.MODE_NIGHT_NO, THEME_LIGHT)
        }

        initTheme()

        colorsController = ColorsController(
            redCheckBox = requireView().findViewById(R.id.redCheckbox),
            yellowCheckBox = requireView().findViewById(R.id.yellowCheckbox),
            greenCheckbox = requireView().findViewById(R.id.greenCheckbox),
            blueCheckbox = requireView().findViewById(R.id.blueCheckbox),
            purpleCheckbox = requireView().findViewById(R.id.purpleCheckbox),
            seekBar = requireView().findViewById(R.id.alphaSeekbar)
        )

        // Uses the draft color, which still equals settings.colorBackground at this point.
        colorsController.applyColor(settings2.colorBackground)

        setSystemName(true)
        setCurrencyName(true)

        val compat1 =
            requireView().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.workGridSwitch)
        // The grid listener is attached now, so if this changes the switch state it also copies
        // settings.gridEnabled into settings2.
        compat1.isChecked = settings.gridEnabled

    }

    /**
     * Only the two AppLocale values lead to a server update and a restart; any other value does
     * neither.
     */
    private fun checkLanguage(appLocale: AppLocale) {
        if (appLocale == AppLocale.RUSSIAN) {
            updateUserLanguage("RU")
        } else if (appLocale == AppLocale.ENGLISH) {
            updateUserLanguage("EN")
        }
    }
    private fun updateUserLanguage(language: String) {
        // The activity is captured before the async call so the callbacks do not call
        // requireActivity(). That would throw if the fragment is no longer attached, and apply
        // pops the fragment right away.
        val activity = requireActivity()
        // The restart happens on success and on error alike, so a failed update still applies the
        // new locale locally.
        executeCompletable(userInteractor.updateUserLanguage(language), {

           restartActivityWithNewSettings(activity)
            Timber.d("updateUserLanguage success")
        }, { error ->
            restartActivityWithNewSettings(activity)
            Timber.e(error)
        })
    }

    private fun updateUserLanguage2(language: String) {
        executeCompletable(userInteractor.updateUserLanguage(language), {
            Timber.d("updateUserLanguage success")
        }, { error ->
            Timber.e(error)
        })
    }

    /**
     * Finishes the current activity and starts a new MainActivity with the flag set to true, so
     * the UI is rebuilt under the locale set by LocaleManager.
     */
    private fun restartActivityWithNewSettings(activity: FragmentActivity) {
        activity.finish()
        MainActivity.startActivity(activity, true)
    }

    /**
     * Only prefsMode is used; it goes into the draft through saveTheme.
     */
    private fun setTheme(themeMode: Int, prefsMode: Int) {
        saveTheme(prefsMode)
    }

    private fun saveTheme(theme: Int) {
        settings2.appTheme = theme
    }

    /**
     * Reads the committed theme, not the draft, so initTheme shows the theme that is actually in
     * force.
     */
    private fun getSavedTheme(): Int {
        return settings.appTheme
    }

    companion object {
        internal const val TAG_DIALOG_FRAGMENT_SETTINGS = "TAG_DIALOG_FRAGMENT_COLOR"
        /**
         * The theme values are stored in Settings.appTheme. THEME_UNDEFINED (-1) is handled in
         * initTheme by reading the current night-mode configuration.
         */
        const val THEME_UNDEFINED = -1
        const val THEME_LIGHT = 0
        const val THEME_DARK = 1
        const val THEME_SYSTEM = 2
    }

    private fun initTheme() {
        // The theme radio group is shown only on API 28 and above; below that it is GONE, but its
        // checked state is still set.
        if (Build.VERSION.SDK_INT >= 28) {
            requireView().findViewById<RadioGroup>(R.id.toggleSwitch).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<RadioGroup>(R.id.toggleSwitch).visibility =
                View.GONE
        }
        when (getSavedTheme()) {
            THEME_UNDEFINED -> {
                // With no saved theme, the radios follow the current configuration: night
                // undefined or no checks light, night yes checks dark, and any other mask value
                // leaves the radios as they are.
                when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                    Configuration.UI_MODE_NIGHT_UNDEFINED,
                    Configuration.UI_MODE_NIGHT_NO -> {
                        requireView().findViewById<RadioButton>(R.id.dark_theme_radio_button).isChecked =
                            false
                        requireView().findViewById<RadioButton>(R.id.system_theme_radio_button).isChecked =
                            false
                        requireView().findViewById<RadioButton>(R.id.light_theme_radio_button).isChecked =
                            true
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        requireView().findViewById<RadioButton>(R.id.dark_theme_radio_button).isChecked =
                            true
                        requireView().findViewById<RadioButton>(R.id.system_theme_radio_button).isChecked =
                            false
                        requireView().findViewById<RadioButton>(R.id.light_theme_radio_button).isChecked =
                            false
                    }
                    else -> {
                    }
                }
            }
            THEME_LIGHT -> {
                requireView().findViewById<RadioButton>(R.id.dark_theme_radio_button).isChecked =
                    false
                requireView().findViewById<RadioButton>(R.id.system_theme_radio_button).isChecked =
                    false
                requireView().findViewById<RadioButton>(R.id.light_theme_radio_button).isChecked =
                    true
            }
            THEME_DARK -> {
                requireView().findViewById<RadioButton>(R.id.dark_theme_radio_button).isChecked =
                    true
                requireView().findViewById<RadioButton>(R.id.system_theme_radio_button).isChecked =
                    false
                requireView().findViewById<RadioButton>(R.id.light_theme_radio_button).isChecked =
                    false
            }
            THEME_SYSTEM -> {
                requireView().findViewById<RadioButton>(R.id.dark_theme_radio_button).isChecked =
                    false
                requireView().findViewById<RadioButton>(R.id.system_theme_radio_button).isChecked =
                    true
                requireView().findViewById<RadioButton>(R.id.light_theme_radio_button).isChecked =
                    false
            }
        }
    }

    private fun setLocale(languageCode: String) {
        LocaleManager.setNewLocale(requireActivity(), languageCode)
    }

    /**
     * When old is true the label comes from settings, which view creation and back use; otherwise
     * it comes from the draft, for example after a dialog pick.
     */
    private fun setCurrencyName(old: Boolean = false) {
        requireView().findViewById<TextView>(R.id.CurrencySystemValue)
            .setText(
                when ((if (old) settings else settings2).currencyVal) {
                    Currency_system.RUB -> getString(R.string.currency_rub)
                    Currency_system.EUR -> getString(R.string.currency_eur)
                    Currency_system.USD -> getString(R.string.currency_usd)
                }
            )

    }

    /**
     * Uses the same old/draft choice as setCurrencyName, for the measuring system label.
     */
    private fun setSystemName(old: Boolean = false) {
        requireView().findViewById<TextView>(R.id.measuringSystemValue)
            .setText(
                when ((if (old) settings else settings2).measuringSystem) {
                    MeasuringSystem.SM -> getString(R.string.sm_literal)
                    MeasuringSystem.INCH -> getString(R.string.inch_literal)
                }
            )
    }

    /**
     * Turns five mutually exclusive color checkboxes and an alpha seek bar into an ARGB color
     * string, and can set them from a string. The seek bar progress is the alpha channel.
     */
    class ColorsController(
        private val redCheckBox: CheckBox,
        private val yellowCheckBox: CheckBox,
        private val greenCheckbox: CheckBox,
        private val blueCheckbox: CheckBox,
        private val purpleCheckbox: CheckBox,
        private val seekBar: SeekBar,

        ) {


        /**
         * The five colors are resolved once from resources, using the context of the purple
         * checkbox.
         */
        private val context = purpleCheckbox.context
        private val red = ContextCompat.getColor(context, R.color.redBackgroundColor)
        private val yellow = ContextCompat.getColor(context, R.color.yellowBackgroundColor)
        private val green = ContextCompat.getColor(context, R.color.greenBackgroundColor)
        private val blue = ContextCompat.getColor(context, R.color.blueBackgroundColor)
        private val purple = ContextCompat.getColor(context, R.color.purpleBackgroundColor)
        /**
         * This order decides the priority in getSelectedColor if more than one box is checked.
         */
        private val checkboxes = listOf(redCheckBox, yellowCheckBox, greenCheckbox, blueCheckbox, purpleCheckbox)


        /**
         * Swaps the seek bar track to a drawable matching the chosen color. The else branch covers
         * the purple box.
         */
        private fun updateAlphaProgress(checkBox: CheckBox) {
            seekBar.progressDrawable = when (checkBox) {
                redCheckBox -> {
                    checkBox.context.getDrawable(R.drawable.red_alpha_background)
                }
                yellowCheckBox -> {
                    checkBox.context.getDrawable(R.drawable.yellow_alpha_background)
                }
                greenCheckbox -> {
                    checkBox.context.getDrawable(R.drawable.green_alpha_background)
                }
                blueCheckbox -> {
                    checkBox.context.getDrawable(R.drawable.blue_alpha_background)
                }
                else -> {
                    checkBox.context.getDrawable(R.drawable.purple_alpha_background)
                }
            }
        }

        /**
         * Each part is hex with one leading zero added if needed. For example, progress 5 and
         * channels 255, 0 and 16 give "05", "ff", "00" and "10", so the result is "#05ff0010".
         */
        fun getSelectedColor(): String {

            // With no box checked the purple color is used
            val selectedColor = checkboxes.firstOrNull { it.isChecked }.let {
                // firstOrNull returns null when no box is checked, and null falls through to the
                // else branch.
                when (it) {
                    redCheckBox -> {
                        red
                    }
                    yellowCheckBox -> {
                        yellow
                    }
                    greenCheckbox -> {
                        green
                    }
                    blueCheckbox -> {
                        blue
                    }
                    else -> {
                        purple
                    }
                }
            }

            // The progress becomes the alpha byte. This is the reverse of applyColor, which sets
            // progress from color.alpha.
            var alpha = seekBar.progress.toHexString()
            alpha = if (alpha.length == 1) "0$alpha" else alpha

            var red = Color.red(selectedColor).toHexString()
            red = if (red.length == 1) "0$red" else red

            var green = Color.green(selectedColor).toHexString()
            green = if (green.length == 1) "0$green" else green

            var blue = Color.blue(selectedColor).toHexString()
            blue = if (blue.length == 1) "0$blue" else blue
            return "#$alpha$red$green$blue"
        }

        private fun SetColor2(argb: String) {

            applyColor(argb)


        }

        init {
            // Each click clears all five boxes and then checks the clicked one, so they act like
            // radio buttons, and the seek bar track is updated to match.
            checkboxes.forEach {

                it.setOnClickListener { _ ->
                    checkboxes.forEach { checkbox ->
                        checkbox.isChecked = false
                    }
                    it.isChecked = true
                    updateAlphaProgress(checkBox = it)
                }
            }
        }


        /**
         * Color.parseColor throws IllegalArgumentException on a malformed string. The match
         * ignores alpha, so a color that matches none of the five checks no box, but the alpha is
         * still applied to the seek bar.
         */
        fun applyColor(argb: String) {

            val color = Color.parseColor(argb)

            if (color.sameColors(red))
                // The check and the drawable swap are posted to the view's message queue, so they
                // run after the current pass, while the seek bar progress below is set at once.
                redCheckBox.post {
                    redCheckBox.isChecked = true
                    updateAlphaProgress(checkBox = redCheckBox)
                }
            else if (color.sameColors(yellow))
                yellowCheckBox.post {
                    yellowCheckBox.isChecked = true
                    updateAlphaProgress(checkBox = yellowCheckBox)
                }
            else if (color.sameColors(green))
                greenCheckbox.post {
                    greenCheckbox.isChecked = true
                    updateAlphaProgress(checkBox = greenCheckbox)
                }
            else if (color.sameColors(blue))
                blueCheckbox.post {
                    blueCheckbox.isChecked = true
                    updateAlphaProgress(checkBox = blueCheckbox)
                }
            else if (color.sameColors(purple))
                purpleCheckbox.post {
                    purpleCheckbox.isChecked = true
                    updateAlphaProgress(checkBox = purpleCheckbox)
                }
            // The alpha channel from androidx.core.graphics, in the range 0 to 255, becomes the
            // seek bar progress.
            seekBar.progress = color.alpha

        }


        /**
         * Compares only red, green and blue, so "#80" and "#FF" versions of the same color both
         * match.
         */
        private fun Int.sameColors(color2: Int) =
            this.red == color2.red && this.green == color2.green && this.blue == color2.blue
    }
}
