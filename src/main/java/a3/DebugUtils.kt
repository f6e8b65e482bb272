package a3

import android.util.Log

/**
 * Debug log of the login module's network layer: what the support requests answered or failed with.
 */
object DebugUtils {
    /**
     * Every message goes out under this one tag at debug level, so a single log filter shows all
     * of them.
     */
    private const val TAG = "DnrLogin"

    @JvmStatic
    fun log(value: Any?) {
        // A null value is logged as the text "null", because Kotlin's toString on a nullable
        // receiver never throws.
        Log.d(TAG, value.toString())
    }
}
