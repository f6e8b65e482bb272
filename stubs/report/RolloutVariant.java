package report;

/**
 * Stands in for a Firebase Crashlytics report model (its CrashlyticsReport AutoValue classes are package-private): a rollout variant.
 */
public class RolloutVariant {
}
