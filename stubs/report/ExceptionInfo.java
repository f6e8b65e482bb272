package report;

/**
 * Stands in for a Firebase Crashlytics report model (its CrashlyticsReport AutoValue classes are package-private): the application exit info of an execution.
 */
public class ExceptionInfo {
}
