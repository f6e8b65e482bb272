package report;

/**
 * Stands in for a Firebase Crashlytics report model (its CrashlyticsReport AutoValue classes are package-private): an exception of an execution.
 */
public class ProcessInfo {
}
