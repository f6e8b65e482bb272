package notifications

import android.app.Notification
import android.app.NotificationChannel
import androidx.annotation.RequiresApi

/**
 * Gives a channel the app's settings before the system registers it: its description, and its
 * messages shown in full on the lock screen.
 */
@RequiresApi(26)
object ChannelRegistry {
    /**
     * Call this before the channel is created. After that the system keeps the visibility the
     * channel was created with.
     */
    fun register(channel: NotificationChannel) {
        channel.description = "Ежедневная подборка калькуляторов"
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
