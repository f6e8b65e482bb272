package ru.ixviza.drhelp.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity

@RunWith(RobolectricTestRunner::class)
class MultidocFirebaseMessagingServiceTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh service.
     */
    private val service = Robolectric.buildService(MultidocFirebaseMessagingService::class.java).create().get()
    private val manager = service.getSystemService(NotificationManager::class.java)

    private fun deliver(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").apply { data.forEach { addData(it.first, it.second) } }.build())

    /** A daily calculator push creates its channel and posts a notification that opens the welcome screen with the calculator. */
    @Test
    fun dailyCalculatorPushPostsNotificationOpeningWelcome() {
        deliver("type" to "daily_calculator", "calculatorAlias" to "bmi", "title" to "Индекс массы тела", "body" to "Попробуйте")

        assertNotNull(manager.getNotificationChannel("daily_calculator"))
        // The notification is posted under id 0.
        val notification = shadowOf(manager).getNotification(0)
        assertEquals("daily_calculator", notification.channelId)
        assertEquals("Индекс массы тела", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Попробуйте", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The intent the notification's PendingIntent will start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MultiDocWelcomeActivity::class.java.name, tap.component!!.className)
        assertEquals(Intent.ACTION_VIEW, tap.action)
        // Built from the alias: "bmi" gives the calculator's page with source=push.
        assertEquals("https://www.calchub.example/calculators/bmi?source=push", tap.dataString)
    }

    /** Without a title in the data or the notification block the default title is shown. */
    @Test
    fun titleFallsBackToDefault() {
        deliver("type" to "daily_calculator", "calculatorAlias" to "bmi")

        val notification = shadowOf(manager).getNotification(0)
        assertEquals("CalcHub", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    /** A daily push without an alias, and a push of another type, post nothing. */
    @Test
    fun pushWithoutAliasOrOfOtherTypeIsDropped() {
        deliver("type" to "daily_calculator", "title" to "Без ссылки")
        deliver("type" to "news", "calculatorAlias" to "bmi")

        // Both pushes together post nothing.
        assertEquals(0, shadowOf(manager).size())
    }

    /** A new token is stored and marked unsent, so the main screen's registrar sends it again. */
    @Test
    fun newTokenIsStoredUnsent() {
        val prefs = service.getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE)
        // commit() writes at once, and a sent flag of true shows that the service resets it.
        prefs.edit().putString("fcm_token", "old").putBoolean("fcm_token_sent", true).commit()

        service.onNewToken("new-token-0123456789-abcdef")

        assertEquals("new-token-0123456789-abcdef", prefs.getString("fcm_token", null))
        // The default is true, so false means the service wrote the flag.
        assertFalse(prefs.getBoolean("fcm_token_sent", true))
    }
}
