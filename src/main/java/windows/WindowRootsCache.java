package windows;

import android.app.Activity;

/** The window manager's root lists (a WindowRoots) read for one activity; dropped on memory trim. */
public final class WindowRootsCache {
    public final Object activity;
    /**
     * Volatile so a value written on one thread is seen by readers on others.
     */
    public volatile Object roots;

    public WindowRootsCache(Activity activity) {
        this.activity = activity;
    }
}
