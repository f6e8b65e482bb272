package app.logging;

import app.logging2.AbstractLogger;
import app.logging2.LogTrees;

/**
 * kind 1 fans each call out to every planted logger; any other kind writes once at a fixed
 * priority.
 */
public final class CompositeLogger extends AbstractLogger {
    public final int kind;

    public CompositeLogger(int i) {
        this.kind = i;
    }

    @Override // app.logging2.AbstractLogger
    public final void debug(String str, Object... objArr) {
        switch (this.kind) {
            case 1:
                // Forwards to every planted logger.
                for (AbstractLogger abstractLogger : LogTrees.FOREST) {
                    abstractLogger.debug(str, objArr);
                }
                return;
            default:
                log(3, null, str, objArr);
                return;
        }
    }

    @Override // app.logging2.AbstractLogger
    public final void error(Throwable th, String str, Object... objArr) {
        switch (this.kind) {
            case 1:
                for (AbstractLogger abstractLogger : LogTrees.FOREST) {
                    abstractLogger.error(th, str, objArr);
                }
                return;
            default:
                log(6, th, str, objArr);
                return;
        }
    }

    @Override // app.logging2.AbstractLogger
    public final void info(String str, Object... objArr) {
        switch (this.kind) {
            case 1:
                for (AbstractLogger abstractLogger : LogTrees.FOREST) {
                    abstractLogger.info(str, objArr);
                }
                return;
            default:
                log(4, null, str, objArr);
                return;
        }
    }

    @Override // app.logging2.AbstractLogger
    public final void verbose(String str, Object... objArr) {
        switch (this.kind) {
            case 1:
                for (AbstractLogger abstractLogger : LogTrees.FOREST) {
                    abstractLogger.verbose(str, objArr);
                }
                return;
            default:
                // Verbose is logged at priority 2 here and warn at 7, not the same mapping as
                // debug 3, info 4 and error 6.
                log(2, null, str, objArr);
                return;
        }
    }

    @Override // app.logging2.AbstractLogger
    public final void warn(Throwable th, String str, Object... objArr) {
        switch (this.kind) {
            case 1:
                for (AbstractLogger abstractLogger : LogTrees.FOREST) {
                    abstractLogger.warn(th, str, objArr);
                }
                return;
            default:
                log(7, th, str, objArr);
                return;
        }
    }
}
