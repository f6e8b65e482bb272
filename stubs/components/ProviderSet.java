package components;

import java.util.Set;

/**
 * Stands in for Firebase components' LazySet (not on the classpath): providers are queued until the set's values
 * exist, then resolved at once.
 */
public final class ProviderSet {
    public volatile Set<Object> values;
    public final Set<Object> providers;

    public ProviderSet(Set<Object> providers) {
        this.providers = providers;
    }
}
