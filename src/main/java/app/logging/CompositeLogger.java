/*
 * Logs through AbstractLogger in one of two modes chosen by kind. Kind 1 forwards each call, with
 * its arguments, to every logger in LogTrees.FOREST. Any other kind writes the message itself
 * through log, with an Android priority and an optional throwable. Debug, info and verbose pass no
 * throwable, while error and warn pass theirs through.
 */
package app.logging;

import android.util.Log;

import app.logging2.AbstractLogger;
import app.logging2.LogTrees;

public final class CompositeLogger extends AbstractLogger {
    /**
     * 1 means forwarding, and any other value logs directly.
     */
    public final int kind;

    public CompositeLogger(int kind) {
        this.kind = kind;
    }

    @Override // app.logging2.AbstractLogger
    public final void debug(String message, Object... args) {
        switch (this.kind) {
            case 1:
                // Forwards to every planted logger.
                for (AbstractLogger logger : LogTrees.FOREST) {
                    logger.debug(message, args);
                }
                return;
            default:
                log(Log.DEBUG, null, message, args);
                return;
        }
    }

    @Override // app.logging2.AbstractLogger
    public final void error(Throwable throwable, String message, Object... args) {
        switch (this.kind) {
            case 1:
                // Forwarding keeps the throwable, so each planted logger decides how to record it.
                for (AbstractLogger logger : LogTrees.FOREST) {
                    logger.error(throwable, message, args);
                }
                return;
            default:
                // Logged at error priority with the throwable attached.
                log(Log.ERROR, throwable, message, args);
                return;
        }
    }

    @Override // app.logging2.AbstractLogger
    public final void info(String message, Object... args) {
        switch (this.kind) {
            case 1:
                // FOREST is read on each call, so the loop covers whatever loggers it holds at
                // that moment.
                for (AbstractLogger logger : LogTrees.FOREST) {
                    logger.info(message, args);
                }
                return;
            default:
                log(Log.INFO, null, message, args);
                return;
        }
    }

    @Override // app.logging2.AbstractLogger
    public final void verbose(String message, Object... args) {
        switch (this.kind) {
            case 1:
                for (AbstractLogger logger : LogTrees.FOREST) {
                    logger.verbose(message, args);
                }
                return;
            default:
                // Verbose is logged at priority 2 here and warn at 7, not the same mapping as
                // debug 3, info 4 and error 6.
                log(Log.VERBOSE, null, message, args);
                return;
        }
    }

    @Override // app.logging2.AbstractLogger
    public final void warn(Throwable throwable, String message, Object... args) {
        switch (this.kind) {
            case 1:
                for (AbstractLogger logger : LogTrees.FOREST) {
                    logger.warn(throwable, message, args);
                }
                return;
            default:
                log(Log.ASSERT, throwable, message, args);
                return;
        }
    }
}
