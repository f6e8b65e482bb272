/*
 * Handles system memory-trim callbacks by dropping the cached window roots and the current screen
 * reference; the configuration and low-memory callbacks do nothing.
 */
package userx;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Handler;

public final class MemoryTrimListener implements ComponentCallbacks2  {
    public final SdkController controller;
    public final Application application;

    public MemoryTrimListener(SdkController controller, Application application) {
        this.controller = controller;
        this.application = application;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int level) {
        Logger.logDebugInfo("UserX", "onTrimMemory level: " + level);
        windows.WindowRootsCache cache = activities.ActivityProvider.rootsCache;
        if (cache != null) {
            cache.roots = null;
        }
        ScreenObserver.currentScreen = null;
        // At TRIM_MEMORY_UI_HIDDEN or higher, a task is posted on the calling thread's looper to
        // run after 300 ms.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            new Handler().postDelayed(new androidx.activity.SwitchRunnable(24, this), 300L);
        }
    }
}
