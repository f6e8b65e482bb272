package report;

import java.util.List;

/**
 * Stands in for a Firebase Crashlytics report model (its CrashlyticsReport AutoValue classes are package-private): an exception with its frames and cause.
 */
public final class StackTrace extends ProcessInfo {
    public final String type;
    public final String reason;
    public final List frames;
    public final ProcessInfo causedBy;
    /**
     * May be null here; the library's model holds overflowCount as an int.
     */
    public final Integer overflowCount;

    public StackTrace(String type, String reason, List frames, ProcessInfo causedBy, Integer overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
