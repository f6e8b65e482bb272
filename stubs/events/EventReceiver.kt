// Stand-in for Crashlytics' AnalyticsEventReceiver (not on the classpath): receives the analytics events that
// app.multi.DataHolder's listener role routes.
package events

import android.os.Bundle

interface EventReceiver {
    fun onEvent(params: Bundle, name: String)
}
