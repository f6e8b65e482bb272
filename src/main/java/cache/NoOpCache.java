package cache;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;

public final class NoOpCache implements Transition<Object> {
    public static final NoOpCache INSTANCE = new NoOpCache();
    public static final NoTransition.NoAnimationFactory stats = new NoTransition.NoAnimationFactory();

    @Override
    public final boolean transition(Object resource, Transition.ViewAdapter request) {
        // Nothing is ever cacheable here, so nothing is stored through this cache.
        return false;
    }
}
