package ralranor.studia3d.com.tdmodels.presentation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import java.util.Locale

import ralranor.studia3d.com.tdmodels.functionals.PREFS_NAME

private const val LANGUAGE_KEY = "LOCALE_LANGUAGE"

/**
 * Keeps the language the user picked in the settings ("en" or "ru") and applies it to the app's
 * resources and to each activity's, so their texts come from that language's values.
 */
object LocaleManager {

    /**
     * Applies the stored language, if the user ever picked one, to the application now and to
     * every activity it creates from now on (before the activity inflates its views).
     */
    fun setLocale(application: Application) {
        stored(application)?.let { updateResources(application, it) }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                stored(activity)?.let { updateResources(activity, it) }
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Stores languageCode and applies it to the application and to context at once; activities
     * created later get it in setLocale's callback.
     */
    fun setNewLocale(context: Context, languageCode: String): Context {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(LANGUAGE_KEY, languageCode).apply()
        updateResources(context.applicationContext, languageCode)
        return updateResources(context, languageCode)
    }

    private fun stored(context: Context): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(LANGUAGE_KEY, null)

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, languageCode: String): Context {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }
}
