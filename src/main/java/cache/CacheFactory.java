package cache;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds the transition for each data source. Duration and cross-fade are fixed at construction and
 * passed unchanged to the cross-fade transition.
 */
public final class CacheFactory implements CacheProvider {
    public final int duration;
    public final boolean crossFadeEnabled;
    public DrawableCrossFadeTransition crossFade;

    public CacheFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public final Transition transitionFor(DataSource dataSource) {
        // Memory-cached results get no transition; everything else shares one lazily created cross-fade.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoOpCache.INSTANCE;
        }
        if (crossFade == null) {
            crossFade = new DrawableCrossFadeTransition(duration, crossFadeEnabled);
        }
        return crossFade;
    }
}
