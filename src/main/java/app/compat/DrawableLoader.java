/*
 * Looks up a drawable by resource id through AppCompat's shared ResourceManagerInternal instance,
 * and exposes one shared lock object.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

public abstract class DrawableLoader {
    public static final Object lock;

    static {
        new ThreadLocal<>();
        new WeakHashMap<>(0);
        lock = new Object();
    }

    /**
     * Returns whatever the resource manager resolves for ctx and resId.
     */
    public static Drawable getDrawable(Context ctx, int resId) {
        return ResourceManagerInternal.get().getDrawable(ctx, resId);
    }
}
