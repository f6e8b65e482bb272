package cache;

import stats.CacheStats;

public final class NoOpCache implements Cache {
    public static final NoOpCache INSTANCE = new NoOpCache();
    public static final CacheStats stats = new CacheStats();

    @Override
    public final boolean isCacheable(Object resource, CacheRequest request) {
        // Nothing is ever cacheable here, so nothing is stored through this cache.
        return false;
    }
}
