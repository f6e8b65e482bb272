package cache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface CacheProvider {

    /**
     * Returns the transition that results from the given data source are shown with.
     */
    Transition transitionFor(DataSource dataSource);
}
