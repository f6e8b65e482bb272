package com.google.android.gms.internal.measurement;

import app.logging2.LogTrees;

/**
 * The app's outlined helper calls (R8 placed them in this class): tagged logging through the
 * app's LogTrees.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** Debug log: the message is prefixed with the calling class. */
    public static void logDebug(String tag, String message, Class<?> source) {
        // source must not be null, since its simple name starts each line. For source
        // LoginActivity and message "sent", the line reads "LoginActivity: sent".
        LogTrees.tag(tag).debug(source.getSimpleName() + ": " + message);
    }

    /** Error log with the throwable. */
    public static void logError(Class<?> source, String tag, Throwable error, String message) {
        LogTrees.tag(tag).error(error, source.getSimpleName() + ": " + message);
    }

    /** Warning log with the throwable. */
    public static void logWarning(Class<?> source, String tag, Throwable error, String message) {
        LogTrees.tag(tag).warn(error, source.getSimpleName() + ": " + message);
    }

    /** Untagged info log. */
    public static void logInfo(String message) {
        // This goes to the root tree without a tag.
        LogTrees.logTree.info(message);
    }

    /** Logs a successful token refresh. */
    public static void logShadowAuthorization() {
        LogTrees.tag("Authentication").debug("Shadow authorization succeeded");
    }
}
