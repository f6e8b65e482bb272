/*
 * Turns push messages of type daily_calculator into a notification whose tap opens
 * MultiDocWelcomeActivity with that calculator's link as intent data. That activity then tracks
 * the link and forwards it to MainActivity. Messages of any other type are only logged. Each new
 * messaging token is stored and flagged as not yet sent.
 */
package ru.ixviza.drhelp.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import channels.ChannelFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notifications.ChannelRegistry
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity
import prefs.AppPrefs as TokenStorage

class MultidocFirebaseMessagingService: FirebaseMessagingService() {
    /**
     * Lazy creation defers building the preferences wrapper until first use, when the service
     * already has its context.
     */
    private val tokenStorage by lazy { TokenStorage(this) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("AppSystem", "Push received: ${remoteMessage.data}")

        // A missing or different type falls through with no notification.
        if (remoteMessage.data["type"] == "daily_calculator") {
            // Without an alias there is nothing to link to, so the message is dropped. Title and
            // body fall back to the notification payload, then to fixed defaults.
            val calculatorAlias = remoteMessage.data["calculatorAlias"] ?: return
            val title = remoteMessage.data["title"] ?: remoteMessage.notification?.title ?: "CalcHub"
            val body = remoteMessage.data["body"] ?: remoteMessage.notification?.body ?: ""

            // Создаем канал уведомлений (для Android 8+)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Channels exist only from API 26. Creating a channel with an existing id leaves
                // that channel in place, so repeating this for every message does not duplicate
                // it.
                ChannelFactory.prepare()
                val channel = ChannelFactory.create()
                ChannelRegistry.register(channel)

                val notificationManager =
                            getSystemService(NotificationManager::class.java)
                        notificationManager?.createNotificationChannel(channel)
            }

            // Генерация Intent для открытия MultiDocWelcomeActivity с deeplink
            val intent =
                        Intent(this, MultiDocWelcomeActivity::class.java).apply {
                            action = Intent.ACTION_VIEW // Используем ACTION_VIEW для deeplink
                            data =
                                        "https://www.calchub.example/calculators/$calculatorAlias?source=push"
                                                    .toUri()
                        }

            // Создаем PendingIntent
            val pendingIntent: PendingIntent =
                        PendingIntent.getActivity(
                                    this,
                                    0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

            // Создаем уведомление
            val notification =
                        NotificationCompat.Builder(this, ChannelFactory.DAILY_CALCULATOR)
                                    .apply {
                                        setSmallIcon(R.mipmap.ic_launcher)
                                        setContentTitle(title)
                                        setContentText(body)
                                        // BigTextStyle shows the whole body when expanded;
                                        // setContentText is the collapsed one-line form.
                                        setStyle(NotificationCompat.BigTextStyle().bigText(body))
                                        // FLAG_IMMUTABLE is required for pending intents from API
                                        // 31. Auto-cancel dismisses the notification once it is
                                        // tapped.
                                        setContentIntent(pendingIntent)
                                        setAutoCancel(true)
                                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                    }
                                    .build()

            // Показываем уведомление (проверяем разрешение)
            try {
                val notificationManager = NotificationManagerCompat.from(this)
                // The fixed id 0 makes each daily notification replace the previous one. A
                // SecurityException from a missing permission is logged instead of stopping the
                // service.
                notificationManager.notify(0, notification)
            } catch (e: SecurityException) {
                Log.e(
                            "AppSystem",
                            "No notification permission",
                            e
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        // Only the first 20 characters of the token reach the log.
        Log.i(
            "AppSystem",
            "FCM token updated: ${token.take(20)}..."
        )

        tokenStorage.save("fcm_token", token)
        // Marks the new token as unsent; apply writes asynchronously.
        tokenStorage.preferences.edit().putBoolean("fcm_token_sent", false).apply()
    }
}
