/*
 * Turns a log call into one message and, for the one supported logger kind, forwards assert-level
 * entries to the crash reporter taken from the component registry. A per-thread tag set before the
 * call is consumed by it. The message is formatted from its arguments with the throwable's stack
 * trace appended, or the stack trace is used alone when there is no message. Any kind other than 0
 * throws an AssertionError.
 */
package app.logging2;

import android.util.Log;

import components.ComponentRegistry;

import crash.CrashReporter;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.logging.CompositeLogger;

public abstract class AbstractLogger {
    /**
     * The tag is per thread, so a tag set on one thread never labels another thread's call; log
     * removes it, so it applies to one call only.
     */
    public final ThreadLocal<String> currentTag = new ThreadLocal<>();

    public abstract void verbose(String message, Object... args);
    public abstract void error(Throwable throwable, String message, Object... args);
    public abstract void debug(String message, Object... args);
    public abstract void info(String message, Object... args);
    public abstract void warn(Throwable throwable, String message, Object... args);

    public final void log(int priority, Throwable throwable, String message, Object... args) {
        String tag = currentTag.get();

        if (tag != null) {
            currentTag.remove();
        }
        // An empty message counts as missing, so a call with neither a message nor a throwable
        // logs nothing.
        if (message != null && message.length() == 0) {
            message = null;
        }
        if (message == null) {
            if (throwable == null) {
                return;
            }
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            throwable.printStackTrace(pw);
            pw.flush();
            message = sw.toString();
        } else {
            // Formatting runs only when arguments are given, so a message such as "100%" passed
            // without arguments is kept as written.
            if (args.length > 0) {
                message = String.format(message, args);
            }
            if (throwable != null) {
                StringBuilder builder = new StringBuilder(message).append("\n");
                StringWriter sw = new StringWriter(256);
                PrintWriter pw = new PrintWriter(sw, false);
                throwable.printStackTrace(pw);
                pw.flush();
                message = builder.append(sw.toString()).toString();
            }
        }
        // The message is fully built before this dispatch, even for priorities that are then
        // dropped.
        switch (((CompositeLogger) this).kind) {
            case 0:
                // Only assert-level messages (priority 7) are reported.
                if (priority == Log.ASSERT) {
                    // With a throwable, the report wraps it under a message made of the tag alone,
                    // e.g. "[net]", and the formatted text is not sent. Without one, the text goes
                    // in the message, e.g. "[net] timeout". A null tag prints as "[null]".
                    if (throwable != null) {
                        CrashReporter reporter = (CrashReporter) ComponentRegistry.getInstance().get(CrashReporter.class);
                        if (reporter == null) {
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        }
                        reporter.recordException(new Throwable("[" + tag + "]", throwable));
                    } else {
                        CrashReporter reporter = (CrashReporter) ComponentRegistry.getInstance().get(CrashReporter.class);
                        if (reporter == null) {
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        }
                        reporter.recordException(new Throwable("[" + tag + "] " + message));
                    }
                }
                return;
            default:
                throw new AssertionError("Missing override for log method.");
        }
    }
}
