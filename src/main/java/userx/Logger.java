/*
 * Every overload without a tag logs under TAG. Each message goes through String.valueOf, so a null
 * message prints as the text null instead of failing. isDebug is checked on each gated call, so a
 * change to enabled or to the stored DEBUG flag takes effect on the next line. The aliases (log,
 * logMessage, exception, logException, logThrowable) forward to the core calls and keep those
 * calls' gating.
 */
package userx;

import android.util.Log;

/**
 * The SDK's log. Debug, info and verbose lines are written only while enabled is set or the
 * server's DEBUG flag is stored; warnings and errors are always written.
 */
public final class Logger {
    private static final String TAG = "UserX";

    /**
     * volatile makes a change from one thread visible to logging on any other thread.
     */
    public static volatile boolean enabled = false;

    private Logger() {
    }

    private static boolean isDebug() {
        if (enabled) {
            return true;
        }
        // Until the preferences store exists, instance is null and only enabled counts.
        prefs.UserXPreferences store = prefs.UserXPreferences.instance;
        return store != null && store.preferences.getBoolean("DEBUG", false);
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void info(String tag, String message) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void verbose(String message) {
        if (isDebug()) {
            Log.v(TAG, String.valueOf(message));
        }
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void logMessage(String message) {
        info(TAG, message);
    }

    public static void logDebugInfo(String tag, String message) {
        debug(tag, message);
    }

    /**
     * Unlike error, this writes at error level only while debug output is on.
     */
    public static void logDebugError(String tag, String message) {
        if (isDebug()) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void warning(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable throwable) {
        // String.valueOf uses the throwable's toString as the message, and the stack trace follows
        // it.
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void exception(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logErrorAlways(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** A misuse of the public API, reported to the app developer. */
    public static void apiError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
