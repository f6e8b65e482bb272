package report;

import java.util.List;

/**
 * Stands in for a Firebase Crashlytics report model (its CrashlyticsReport AutoValue classes are package-private): an execution (threads, exception, app exit info, signal, binaries).
 */
public final class Signal {
    public final List threads;
    public final ProcessInfo exception;
    public final ExceptionInfo appExitInfo;
    public final SignalInfo signal;
    public final List binaries;

    /**
     * Nulls pass unchecked here; the library's builder throws on a null signal or binaries list.
     */
    public Signal(List threads, ProcessInfo exception, ExceptionInfo appExitInfo, SignalInfo signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
