package cache;

import datasource.CacheType;

public interface CacheProvider {

    /**
     * Returns the cache that results of the given type should go through.
     */
    Cache cacheFor(CacheType type);
}
