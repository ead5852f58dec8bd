/*
 * Process-wide holder for settings flags plus a short news-polling burst. getRepository must be
 * called first to create the shared instance, because starTimer does nothing until that instance
 * exists. The loaded_news flag stops a second burst from starting while one is still running.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.settings

import android.content.Context
import android.os.CountDownTimer
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import org.greenrobot.eventbus.EventBus

class SettingsLockOptionsGlobal(var context: Context? = null) {


    var lock_settings = false
    var loaded_news = false
    lateinit var timer : CountDownTimer

    companion object {
        /**
         * Volatile so a thread that skips the lock sees the instance another thread assigned.
         */
        @Volatile private var instance: SettingsLockOptionsGlobal? = null

        /**
         * Double-checked locking: the lock is taken only while no instance exists, and the second
         * null check stops two threads from each building one.
         */
        fun getRepository(context_ : Context): SettingsLockOptionsGlobal =
                instance ?: synchronized(this) {

                    if (instance == null) instance =
                            buildRepository(context_)
                    instance!!
                }

        /**
         * The given context is not passed on; the instance is always built with a null context.
         */
        private fun buildRepository(context_ : Context):
                SettingsLockOptionsGlobal {
            return SettingsLockOptionsGlobal(
                    null
            )
        }
    }

    fun starTimer () {
        if (SettingsLockOptionsGlobal.instance == null) return
        // Set here and cleared in onFinish, so calls made during the 7.5 s window return at once.
        if (loaded_news) return
        loaded_news = true
        // Polls for news repeatedly until the timer runs out
        object : CountDownTimer(7500, 550) {
            override fun onTick(l: Long) {
                EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_CHECK_NEWS))
            }

            override fun onFinish() {
                loaded_news = false
            }
        }.start()

    }


}
