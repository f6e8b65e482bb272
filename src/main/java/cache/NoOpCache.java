package cache;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;

public final class NoOpCache implements Transition<Object> {
    public static final NoOpCache INSTANCE = new NoOpCache();
    public static final NoTransition.NoAnimationFactory animationFactory = new NoTransition.NoAnimationFactory();

    @Override
    public final boolean transition(Object resource, Transition.ViewAdapter adapter) {
        // Nothing is ever animated here, so the resource is set without a transition.
        return false;
    }
}
