package report;

/**
 * Stands in for a Firebase Crashlytics report model (its CrashlyticsReport AutoValue classes are package-private): the signal of an execution.
 */
public class SignalInfo {
}
