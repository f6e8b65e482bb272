package analytics

import android.util.Log

/** The login module's analytics events: written to the log (no analytics service is built in). */
object Analytics {
    @JvmStatic
    fun track(event: String?) {
        // A null event returns early and logs nothing.
        Log.i("Analytics", event ?: return)
    }
}
