package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi

/**
 * Builds the "daily_calculator" notification channel the push service posts to (Android 8+):
 * prepare() sets up the channel with its name and importance, create() hands it over.
 */
@RequiresApi(26)
object ChannelFactory {
    const val DAILY_CALCULATOR = "daily_calculator"

    private var prepared: NotificationChannel? = null

    fun prepare() {
        prepared = NotificationChannel(DAILY_CALCULATOR, "Калькулятор дня", NotificationManager.IMPORTANCE_DEFAULT)
    }

    /**
     * The channel is handed over once and then cleared, so each create() needs a fresh prepare().
     * Without one, checkNotNull throws IllegalStateException.
     */
    fun create(): NotificationChannel {
        val channel = checkNotNull(prepared) { "prepare() was not called" }
        prepared = null
        return channel
    }
}
