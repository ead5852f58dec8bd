/*
 * Receives push messages and posts EventBus events chosen by keywords in the notification title.
 * It then shows a system notification that opens SplashActivity. onMessageReceived extracts the
 * title, body and "URL" data entry and hands them to sendNotification. That method first posts
 * events, then builds an Intent carrying the three values and wraps it in a PendingIntent. On
 * Android O and later it also creates a high-importance channel before building the notification.
 * Every notification uses NOTIFICATION_ID, so a new one replaces the previous one. New tokens are
 * only logged.
 */
package ralranor.studia3d.com.tdmodels.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.presentation.screens.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CustomFirebaseMessagingService : FirebaseMessagingService() {
    private var mNotificationManager: NotificationManager? = null
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("onMessageReceived")

        // This is null when the data payload has no "URL" key. It is passed on unchanged as an
        // Intent extra.
        val imageUrl = remoteMessage.data.get("URL")
        // A data-only message has no notification payload, so the title and text are null.
        val titleMessage = remoteMessage.notification?.title
        val textMessage = remoteMessage.notification?.body

        sendNotification(titleMessage, textMessage, imageUrl)
    }

    private fun sendNotification(
        titleMessage: String?,
        textMessage: String?,
        url_data: String?
    ) {

        // The substring checks ignore case and run in order, so only the first matching branch
        // runs. Each branch posts a category event followed by CALLBACK_NEW_PUSH. A title such as
        // "Latest News" takes the first branch. A null or unmatched title posts nothing, but a
        // notification is still built.
        if (titleMessage != null && (titleMessage.contains("news", true) || titleMessage.contains("новост", true))) {
            EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_NEWS))
            EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_PUSH))

        } else if (titleMessage != null && (titleMessage.contains("messag",true) || titleMessage.contains("сообщен",true))) {
            EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_MESSAGE))
            EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_PUSH))


        } else if (titleMessage != null && (titleMessage.contains("order",true) || titleMessage.contains("заказ",true))) {
            EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_NEWS))
            EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_PUSH))
        }

        val intentOpen = Intent(
            this,
            SplashActivity::class.java
        )
        // The title, body and URL ride to SplashActivity as extras under these keys, even when
        // null.
        intentOpen.putExtra("uniqueKey", titleMessage)
        intentOpen.putExtra("uniqueKey2", textMessage)
        intentOpen.putExtra("uniqueKey3", url_data)
        // With CLEAR_TOP, any activities above an existing SplashActivity in the task are cleared.
        intentOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // PendingIntent that opens the splash screen when the notification is tapped
        try {
            mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent, and its extras are replaced by the latest message. Android 12 and
            // later require a mutability flag.
            val contentIntent =
                PendingIntent.getActivity(
                    this, 0 /* Request code */, intentOpen,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Note: that the support library is using NotificationCompat.Builder not Notification.Builder
            val mBuilder: NotificationCompat.Builder

            // Notification channels exist only from API 26. Creating a channel again with the same
            // id does not change its importance or vibration, so the first creation's settings
            // stay in effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.description = description
                mChannel.enableVibration(true)
                mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                mNotificationManager?.createNotificationChannel(mChannel)
                mBuilder = NotificationCompat.Builder(this, id)

                mBuilder.setContentTitle(titleMessage) // required
                    .setSmallIcon(R.drawable.logo) // required
                    .setContentText(textMessage) // required
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(textMessage))
                    .setContentIntent(contentIntent)
                    .setTicker("Тихая Гавань")
            } else {
                // Before O, the system ignores the channel id. This builder also sets the sound,
                // default priority and a large icon. Auto-cancel is off, so the notification stays
                // after it is tapped.
                mBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.logo)
                    .setSound(defaultSoundUri)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(titleMessage)
                    .setContentText(textMessage)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(textMessage))
                    .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.logo))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false)
            }

            mNotificationManager?.notify(
                NOTIFICATION_ID,
                mBuilder.build()
            )
        } catch (e: Exception) {

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken = $token")

    }

    companion object {
        /**
         * id, name and description set up the O+ channel. NOTIFICATION_CHANNEL_ID is used only by
         * the pre-O builder.
         */
        const val id = "studia_3d_package_channel_1"
        const val name = "studia_3d_package_channel"
        const val description = "my_studia_3d_package_channel"
        const val NOTIFICATION_CHANNEL_ID = "4567"
        const val NOTIFICATION_ID = 1
    }
}
