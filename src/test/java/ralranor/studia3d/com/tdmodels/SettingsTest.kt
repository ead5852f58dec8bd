/*
 * Drives the settings sheet as a user does, against StandInServer with a signed-in account. Each
 * test opens the sheet from the profile sheet with openSettings(), changes values through pick()
 * or direct clicks, and presses apply. It then checks the Settings store, the AppCompat night
 * mode, the server's copy of the account, or the screens shown after the restart that a language
 * or theme change causes. restart() stands for a new process: it closes the activities, resets the
 * static night mode, reruns the application's onCreate and follows the splash screen into
 * MainActivity.
 */
package ralranor.studia3d.com.tdmodels

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ralranor.studia3d.com.tdmodels.domain.interactors.OrdersInteractor
import ralranor.studia3d.com.tdmodels.domain.models.AppLocale
import ralranor.studia3d.com.tdmodels.domain.models.Currency_system
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.TdApplication
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.order.OrderFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.SettingsFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.splash.SplashActivity

/** Settings: each choice is stored on apply and shows, the theme from the next start on; a new language goes to the server and restarts the app on the settings sheet. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : TestSupport() {

    /**
     * startServer() also clears the kodein singletons and shared holders, so Settings and the
     * token store belong to this test's application.
     */
    @Before fun setUp() { startServer(); asOnDevice() }
    /**
     * The default night mode is static in AppCompatDelegate and outlives the test. Putting it back
     * to follow-system keeps a dark choice from leaking into the next test.
     */
    @After fun tearDown() { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); stopServer() }

    @Test
    fun eachSettingChangedAndSeen() {
        signIn()
        val main = launchMain()
        val sheet = openSettings(main)
        pick(sheet, R.id.CurrencySystemValue, R.id.dollar)
        assertEquals(main.getString(R.string.currency_usd), sheet.findViewById<TextView>(R.id.CurrencySystemValue).text)
        pick(sheet, R.id.measuringSystemValue, R.id.inch)
        assertEquals(main.getString(R.string.inch_literal), sheet.findViewById<TextView>(R.id.measuringSystemValue).text)
        sheet.findViewById<View>(R.id.dark_theme_radio_button).performClick()
        sheet.findViewById<CheckBox>(R.id.greenCheckbox).performClick()
        // The alpha 128 is 0x80 in hex, which is why the stored background colour must begin with
        // "#80".
        sheet.findViewById<SeekBar>(R.id.alphaSeekbar).progress = 128
        val grid = sheet.findViewById<SwitchCompat>(R.id.workGridSwitch)
        // Flipping the switch, whatever its start state, makes the check below prove that the
        // stored value follows the switch rather than a default.
        grid.isChecked = !grid.isChecked

        sheet.findViewById<View>(R.id.applyButton).performClick()
        settle(500)
        val settings = Settings(main)
        assertEquals(Currency_system.USD, settings.currencyVal)
        assertEquals(MeasuringSystem.INCH, settings.measuringSystem)
        assertEquals(SettingsFragment.THEME_DARK, settings.appTheme)
        // Apply sets the process-wide night mode at once, not only the stored theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("#80", settings.colorBackground.take(3))
        assertEquals(grid.isChecked, settings.gridEnabled)
    }

    /** Dark chosen in the settings: the home screen and the sheets turn dark, with light text. */
    @Test
    fun darkThemeShownOnHomeAndSheets() {
        signIn()
        val main = launchMain()
        val sheet = openSettings(main)
        sheet.findViewById<View>(R.id.dark_theme_radio_button).performClick()
        sheet.findViewById<View>(R.id.applyButton).performClick()
        settle(500)
        // Switching to dark recreates the activity, so the first MainActivity is destroyed. The
        // test expects the one launched controller to hold the new MainActivity now.
        assertTrue(main.isDestroyed)
        val dark = controllers.single().get() as MainActivity
        // The home screen's root and bottom sheet are both checked against the same scale label.
        assertDark(dark.findViewById(R.id.root_layout), dark.findViewById(R.id.scale))
        assertDark(dark.findViewById(R.id.bottomSheet), dark.findViewById(R.id.scale))
        val settingsSheet = dark.findViewById<View>(R.id.settingsFragment)
        assertDark(settingsSheet, settingsSheet.findViewById(R.id.languageLabel))
        val profile = dark.findViewById<View>(R.id.profileFragment)
        assertDark(profile, profile.findViewById(R.id.title))
    }

    /**
     * The theme applied is the theme of the next start, a new process with its night mode back at
     * the default (Light and System on a phone in night mode); with none stored the start keeps the mode.
     */
    @Test
    fun storedThemeAppliedAtStart() {
        signIn()
        val themes = listOf(R.id.dark_theme_radio_button, R.id.light_theme_radio_button, R.id.system_theme_radio_button)
        // Each triple gives the theme button, the phone's night qualifier for the next start, and
        // whether that start must be in night mode. Dark wins on a day phone, Light wins on a
        // night phone, and System follows the night phone.
        for ((button, phone, night) in listOf(
            Triple(R.id.dark_theme_radio_button, "notnight", true),
            Triple(R.id.light_theme_radio_button, "night", false),
            Triple(R.id.system_theme_radio_button, "night", true),
        )) {
            val sheet = openSettings(launchMain())
            sheet.findViewById<View>(button).performClick()
            sheet.findViewById<View>(R.id.applyButton).performClick()
            settle(500)
            // The qualifier changes the device configuration that the restarted activity reads,
            // standing for the phone's own night setting.
            RuntimeEnvironment.setQualifiers(phone)
            val main = restart()
            assertEquals(night, main.resources.configuration.isNightModeActive)
            val shown = main.findViewById<View>(R.id.settingsFragment)
            // Exactly one of the three radio buttons may be checked, and it must be the one
            // applied before the restart.
            assertEquals(listOf(button), themes.filter { shown.findViewById<RadioButton>(it).isChecked })
        }
        // With no stored theme, onCreate must leave the mode alone. AUTO_BATTERY is a mode no
        // theme button sets, so finding it unchanged shows that startup skipped it.
        Settings(RuntimeEnvironment.getApplication()).appTheme = SettingsFragment.THEME_UNDEFINED
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        (RuntimeEnvironment.getApplication() as TdApplication).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, AppCompatDelegate.getDefaultNightMode())
    }

    /** The app started again from the splash screen, as a new process starts it (its night mode follows the phone, as the default does). */
    private fun restart(): MainActivity {
        // Old activities are finished first, so their presenters leave the EventBus before the app
        // starts over.
        closeActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (RuntimeEnvironment.getApplication() as TdApplication).onCreate()
        val splash = launch(SplashActivity::class.java)
        // The splash screen starts the next activity only after its own work, so the test waits
        // until an intent is queued.
        assertTrue(settle { shadowOf(splash).peekNextStartedActivity() != null })
        return launchMain(shadowOf(splash).nextStartedActivity)
    }

    /** A dark background behind a light text. */
    private fun assertDark(background: View, label: TextView) {
        // The background must be a ColorDrawable or the cast fails. Luminance runs from 0 to 1,
        // and the test needs below 0.05 for the background and above 0.6 for the label.
        assertTrue(ColorUtils.calculateLuminance((background.background as ColorDrawable).color) < 0.05)
        assertTrue(ColorUtils.calculateLuminance(label.currentTextColor) > 0.6)
    }

    /** On a phone set to Russian, English chosen in the settings: the app shows English from the restart on. */
    @Test
    @Config(qualifiers = "ru")
    fun languageChangedOnServerAndAppRestartedOnSettings() {
        signIn()
        val main = launchMain()
        val sheet = openSettings(main)
        // Confirms the sheet first shows the Russian label, so the English check after the restart
        // proves a real change.
        assertEquals("Сантиметры", sheet.findViewById<TextView>(R.id.measuringSystemValue).text)
        pick(sheet, R.id.languageValue, R.id.english)
        sheet.findViewById<View>(R.id.applyButton).performClick()

        // A language change restarts the app: the old activity starts a new one and is finishing.
        assertTrue(settle { shadowOf(main).peekNextStartedActivity() != null })
        assertTrue(main.isFinishing)
        assertEquals(AppLocale.ENGLISH, Settings(main).appLocale)
        // The chosen language is also sent to the server, as the account's language field.
        assertEquals("en", userJson().get("language").asString)

        val restarted = launchMain(shadowOf(main).nextStartedActivity)
        assertEquals("en", restarted.resources.configuration.locales[0].language)
        val settingsSheet = restarted.findViewById<View>(R.id.settingsFragment)
        // The restart intent reopens the settings sheet expanded, not the home screen.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(settingsSheet).state)
        assertEquals(restarted.getString(R.string.english), settingsSheet.findViewById<TextView>(R.id.languageValue).text)
        assertEquals("Centimetres", settingsSheet.findViewById<TextView>(R.id.measuringSystemValue).text)
        // With a default of true, only an extra that is present and false passes. So the restart
        // intent carries the flag set to false.
        assertFalse(restarted.intent.getBooleanExtra(MainActivity.AFTER_CHANGE_SETTINGS_KEY, true))
    }

    /** English chosen before, Russian now: after the restart the settings sheet, the home screen and the order show Russian. */
    @Test
    fun russianShownOnSettingsHomeAndOrder() {
        signIn()
        createOrder()
        // Storing English first makes picking Russian a real change that triggers the restart.
        Settings(RuntimeEnvironment.getApplication()).appLocale = AppLocale.ENGLISH
        val main = launchMain()
        pick(openSettings(main), R.id.languageValue, R.id.russian)
        // Apply is looked up on the whole activity; it is the settings sheet's button.
        main.findViewById<View>(R.id.applyButton).performClick()
        assertTrue(settle { shadowOf(main).peekNextStartedActivity() != null })

        val restarted = launchMain(shadowOf(main).nextStartedActivity)
        val sheet = restarted.findViewById<View>(R.id.settingsFragment)
        assertEquals("Настройки", text(sheet, R.id.title))
        assertEquals("Язык", text(sheet, R.id.languageLabel))
        assertEquals("Тёмная", text(sheet, R.id.dark_theme_radio_button))
        assertEquals("Применить", text(sheet, R.id.applyButton))
        assertEquals("Цвет", text(restarted.findViewById(R.id.bottomSheet), R.id.colorText))
        assertEquals("Создать заказ", text(restarted.findViewById(R.id.bottomSheet), R.id.create_order_text))
        val order = orderScreen(restarted)
        assertEquals("Заказ", text(order, R.id.order_title))
        assertTrue(text(order, R.id.order_volume).startsWith("Объём"))
    }

    /**
     * The order screen shows sizes, volume and area in centimetres, or in inches after the
     * settings say so (× 0.34, × 0.155, × 0.061), and the price in the currency chosen.
     */
    @Test
    fun unitsAndCurrencyShownAsChosen() {
        signIn()
        createOrder()
        val main = launchMain()
        // The first order of the account is read from the server, so the expected prices come from
        // its price_rub and price_eur fields, not from constants.
        val stored = serverJson("/api/users/me/orders/").asJsonArray[0].asJsonObject
        var order = orderScreen(main)
        // createOrder() makes a 10 cm cube, so each side reads 10.00 in centimetres.
        assertTrue(text(order, R.id.order_size).contains("10.00/10.00/10.00"))
        assertTrue(text(order, R.id.order_volume).contains("10.00"))
        assertEquals("${stored.get("price_rub").asFloat}₽", text(order, R.id.order_price))

        // Popping the back stack closes the order screen before the settings sheet is opened.
        main.supportFragmentManager.popBackStack()
        val sheet = openSettings(main)
        pick(sheet, R.id.measuringSystemValue, R.id.inch)
        pick(sheet, R.id.CurrencySystemValue, R.id.eur)
        sheet.findViewById<View>(R.id.applyButton).performClick()
        settle(300)
        order = orderScreen(main)
        // In inches the 10 cm side shows 3.94. The volume gives 10 × 0.061 = 0.61 and the area 30
        // × 0.155 = 4.65.
        assertTrue(text(order, R.id.order_size).contains("3.94/3.94/3.94"))
        assertTrue(text(order, R.id.order_volume).contains("0.61"))
        assertTrue(text(order, R.id.order_area).contains("4.65"))
        assertEquals("${stored.get("price_eur").asFloat}€", text(order, R.id.order_price))
    }

    /** The order's screen, opened as the profile's order list opens it. */
    private fun orderScreen(main: MainActivity): View {
        // single() below fails unless the account has exactly one order.
        val orders: OrdersInteractor by kodein.instance()
        main.showOrderDetail(orders.loadOrders().blockingGet().single())
        lateinit var view: View
        // The price text is filled last, so a non-empty price means the order's view is complete.
        // The view is saved during the wait so it can be returned.
        assertTrue(settle {
            main.supportFragmentManager.findFragmentByTag(OrderFragment::class.java.simpleName)?.view
                ?.also { view = it }?.findViewById<TextView>(R.id.order_price)?.text?.isNotEmpty() == true
        })
        return view
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Opens the settings sheet from the profile sheet, as a person does. */
    private fun openSettings(main: MainActivity): View {
        // Settings is reached through the profile sheet's settings entry, not by showing the
        // fragment directly.
        main.findViewById<View>(R.id.profileFragment).findViewById<View>(R.id.settings).performClick()
        settle(300)
        val sheet = main.findViewById<View>(R.id.settingsFragment)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
        return sheet
    }

    /** Clicks a value of the settings sheet and picks an option in the dialog it opens. */
    private fun pick(sheet: View, value: Int, option: Int) {
        sheet.findViewById<View>(value).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Checking a radio button in the dialog makes the pick; the dialog must close on its own
        // as soon as one is checked.
        dialog.findViewById<RadioGroup>(R.id.radioGroup).check(option)
        assertFalse(dialog.isShowing)
    }
}
