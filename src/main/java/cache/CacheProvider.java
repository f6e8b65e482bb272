package cache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface CacheProvider {

    /**
     * Returns the cache that results of the given type should go through.
     */
    Transition cacheFor(DataSource type);
}
