package cache;

import datasource.CacheType;

import diskcache.DiskCache;

/**
 * Builds the cache for each result type. Capacity and persistence are fixed at construction and
 * passed unchanged to the disk cache.
 */
public final class CacheFactory implements CacheProvider {
    public final int capacity;
    public final boolean persistent;
    public DiskCache diskCache;

    public CacheFactory(int capacity, boolean persistent) {
        this.capacity = capacity;
        this.persistent = persistent;
    }

    @Override
    public final Cache cacheFor(CacheType type) {
        // Memory-cached results get the no-op cache; everything else shares one lazily created disk cache.
        if (type == CacheType.MEMORY_CACHE) {
            return NoOpCache.INSTANCE;
        }
        if (diskCache == null) {
            diskCache = new DiskCache(capacity, persistent);
        }
        return diskCache;
    }
}
