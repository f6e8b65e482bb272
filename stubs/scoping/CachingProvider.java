// Stand-in for the renamed dagger.internal.DoubleCheck: wrap() hands the provider to the real
// DoubleCheck.provider so the scoped binding is created once.
package scoping;

import dagger.internal.DoubleCheck;
import inject.ValueProvider;
import javax.inject.Provider;

public final class CachingProvider {
    private CachingProvider() {
    }

    public static <T> ValueProvider<T> wrap(Provider<T> delegate) {
        Provider<T> cached = DoubleCheck.provider(delegate);
        return cached::get;
    }
}
