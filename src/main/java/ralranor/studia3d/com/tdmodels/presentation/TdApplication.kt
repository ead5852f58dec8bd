package ralranor.studia3d.com.tdmodels.presentation

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.SettingsFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.splash.SplashActivity
import ralranor.studia3d.com.tdmodels.presentation.tools.LocaleManager
import timber.log.Timber

class TdApplication : Application() {

    companion object {
        lateinit var instance: TdApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the first kodein lookup: the Context binding reads it.
        instance = this
        Timber.plant(Timber.DebugTree())
        LocaleManager.setLocale(this)
        // The theme chosen in the settings, set as their Apply sets it; none chosen keeps the mode.
        when (Settings(this).appTheme) {
            SettingsFragment.THEME_DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            SettingsFragment.THEME_LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            SettingsFragment.THEME_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * Starts the app over from the splash screen on a cleared task (after a logout).
     */
    fun toSplash() {
        startActivity(Intent(this, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
