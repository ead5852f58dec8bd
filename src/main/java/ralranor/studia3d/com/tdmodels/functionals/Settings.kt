/*
 * Wraps one private SharedPreferences file and exposes each preference as a typed property whose
 * getter returns a default when the key is absent. Enum values are stored by name and parsed back
 * with valueOf. Six properties can instead be held in memory: measuring system, locale, background
 * color, grid flag, theme and currency. After SetAsTmp, their getters and setters use private
 * backing fields and leave the file untouched. Restore_fromCopy copies those six from another
 * Settings, so a temporary instance can snapshot a persisted one, or a persisted one can take
 * values back.
 */
package ralranor.studia3d.com.tdmodels.functionals

import android.content.Context
import android.content.SharedPreferences
import ralranor.studia3d.com.tdmodels.domain.models.AppLocale
import ralranor.studia3d.com.tdmodels.domain.models.Currency_system
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem

/**
 * PREFS_NAME, KEY_THEME and KEY_CURRENCY are public, so these names are visible outside this file.
 * The other keys are private.
 */
const val PREFS_NAME = "prefs"
private const val METRIC_SYSTEM_KEY = "METRIC_SYSTEM"
private const val APP_LOCALE_KEY = "APP_LOCALE"
private const val START_MODEL_KEY = "START_MODEL"
private const val BACKGROUND_COLOR_KEY = "BACKGROUND_COLOR"
private const val MODEL_COLOR_KEY = "MODEL_COLOR"
private const val GRID_ENABLED_KEY = "GRID_ENABLED"
private const val HORIZONTAL_MODEL_KEY = "HORIZONTAL_MODEL"
private const val PHONE_KEY = "PHONE"
const val KEY_THEME = "KEY_THEME"
const val KEY_CURRENCY = "KEY_CURRENCY"
private const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
private const val IS_HAVE_MESSAGE = "IS_HAVE_MESSAGE"

class Settings(

    var context: Context
) {

    private val sPref: SharedPreferences
    /**
     * Backing fields are read only while tempset is true. Until assigned or restored, they hold
     * these initial values.
     */
    private var _measuringSystem = "SM"
    private var _appLocale = "RUSSIAN"
    private var _colorBackground = "#6394AF"
    private var _gridEnabled = true
    private var _appTheme : Int = 0
    /**
     * SetAsTmp switches this flag on, and nothing here switches it off.
     */
    private var tempset = false
    private var _CurrencyVal = "RUB"


    init {
        sPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // From now on values are kept in memory instead of SharedPreferences
    fun SetAsTmp(){
        tempset = true
    }
    /**
     * Writes go through this instance's setters, so each value lands in memory or in preferences
     * depending on this instance's tempset. Preference-only properties such as modelColor are not
     * copied.
     */
    fun Restore_fromCopy(other: Settings){
        measuringSystem = other.measuringSystem
        appLocale = other.appLocale
        colorBackground = other.colorBackground
        gridEnabled = other.gridEnabled
        appTheme = other.appTheme
        currencyVal = other.currencyVal
    }

    var measuringSystem: MeasuringSystem
        get() {
            return if (tempset){
                MeasuringSystem.valueOf(_measuringSystem)
            }
            else {
                // valueOf throws IllegalArgumentException if the stored string names no
                // MeasuringSystem constant.
                MeasuringSystem.valueOf(sPref.getString(METRIC_SYSTEM_KEY, "SM")!!)
            }

        }
        set(value) {
            if(tempset) {
                _measuringSystem = value.name
            }
            else {
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so a following get sees the new value.
                sPref.edit().putString(METRIC_SYSTEM_KEY, value.name).apply()
            }
        }

    var appLocale: AppLocale
        get() {
            return if (tempset){
                AppLocale.valueOf(_appLocale)
            }
            else{
                AppLocale.valueOf(sPref.getString(APP_LOCALE_KEY, "RUSSIAN")!!)
            }

        }
        set(value) {
            if(tempset) {
             _appLocale = value.name
            }
            else {
                sPref.edit().putString(APP_LOCALE_KEY, value.name).apply()
            }
        }

    var colorBackground: String
        get() {
            return if (tempset){
                _colorBackground
            }
            else{
                sPref.getString(BACKGROUND_COLOR_KEY, "#6394AF")!!
            }

        }
        set(value) {
            if(tempset) {
                _colorBackground = value
            }
            else {
                sPref.edit().putString(BACKGROUND_COLOR_KEY, value).apply()
            }
        }

    /**
     * This property has no tempset check, and neither do startModel, modelIsHorizontal,
     * numberPhone, isFirstLaunch or isHaveMessage. They always use the file, even on a temporary
     * instance.
     */
    var modelColor: String
        get() = sPref.getString(MODEL_COLOR_KEY, "#ffffff")!!
        set(value) {
            sPref.edit().putString(MODEL_COLOR_KEY, value).apply()
        }

    var startModel: Boolean
        get() = sPref.getBoolean(START_MODEL_KEY, true)
        set(startModel) {
            sPref.edit().putBoolean(START_MODEL_KEY, startModel).apply()
        }

    var gridEnabled: Boolean
        get() {
            return if (tempset){
                _gridEnabled
            }
            else{
                sPref.getBoolean(GRID_ENABLED_KEY, true)
            }

        }
        set(gridEnabled) {
            if(tempset) {
                _gridEnabled = gridEnabled
            }
            else {
                sPref.edit().putBoolean(GRID_ENABLED_KEY, gridEnabled).apply()
            }
        }

    var modelIsHorizontal: Boolean
        get() = sPref.getBoolean(HORIZONTAL_MODEL_KEY, true)
        set(modelIsHorizontal) {
            sPref.edit().putBoolean(HORIZONTAL_MODEL_KEY, modelIsHorizontal).apply()
        }

    var numberPhone: String
        get() = sPref.getString(PHONE_KEY, "")!!
        set(value) {
            sPref.edit().putString(PHONE_KEY, value).apply()
        }

    var appTheme: Int
        get() = if(tempset){_appTheme} else{sPref.getInt(KEY_THEME, -1)}
        set(mode) {
            if(tempset){ _appTheme = mode}
            else {
                sPref.edit().putInt(KEY_THEME, mode).apply()
            }
        }

    var currencyVal: Currency_system
        get() = if(tempset){Currency_system.valueOf(_CurrencyVal)} else{Currency_system.valueOf(sPref.getString(KEY_CURRENCY, "RUB")!!)}
        set(value) {

            if(tempset){ _CurrencyVal = value.name}
            else {
            sPref.edit().putString(KEY_CURRENCY, value.name).apply() 
            }
        }

    var isFirstLaunch : Boolean
        get() = sPref.getBoolean(IS_FIRST_LAUNCH, true)
        set(first) {
            sPref.edit().putBoolean(IS_FIRST_LAUNCH,first).apply()
        }

    var isHaveMessage : Boolean
        get() = sPref.getBoolean(IS_HAVE_MESSAGE, false)
        set(first) {
            sPref.edit().putBoolean(IS_HAVE_MESSAGE,first).apply()
        }

}
