package cache;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds the cache for each result type. Capacity and persistence are fixed at construction and
 * passed unchanged to the disk cache.
 */
public final class CacheFactory implements CacheProvider {
    public final int capacity;
    public final boolean persistent;
    public DrawableCrossFadeTransition diskCache;

    public CacheFactory(int capacity, boolean persistent) {
        this.capacity = capacity;
        this.persistent = persistent;
    }

    @Override
    public final Transition cacheFor(DataSource type) {
        // Memory-cached results get the no-op cache; everything else shares one lazily created disk cache.
        if (type == DataSource.MEMORY_CACHE) {
            return NoOpCache.INSTANCE;
        }
        if (diskCache == null) {
            diskCache = new DrawableCrossFadeTransition(capacity, persistent);
        }
        return diskCache;
    }
}
