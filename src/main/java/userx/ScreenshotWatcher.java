/*
 * Detects screenshots through a media-store ContentObserver whose Handler uses the main looper.
 * For each changed URI it looks up the display name, and it runs the callback when that name
 * contains "screenshot" in any case. The resolver and observer are public so the owner can
 * register and unregister the observer. This class never registers it itself.
 */
package userx;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store while an activity is resumed and runs the callback when a new image
 * whose name says it is a screenshot appears.
 */
public final class ScreenshotWatcher {
    public final ContentResolver resolver;
    public final ContentObserver observer;

    public ScreenshotWatcher(ContentResolver resolver, final Runnable callback) {
        this.resolver = resolver;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // A change reported without a URI cannot be looked up, so it is ignored.
                if (uri != null && isScreenshot(uri)) {
                    callback.run();
                }
            }
        };
    }

    /**
     * Returns false when the query gives no row, a null name, or throws; a throw is only logged at
     * debug level.
     */
    boolean isScreenshot(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                // Lower-casing first makes both "Screenshot_1.png" and "SCREENSHOT.jpg" match.
                return name != null && name.toLowerCase().contains("screenshot");
            }
        } catch (Throwable t) {
            Logger.debug("ScreenshotWatcher", "Unable to read " + uri + ": " + t.getMessage());
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released on every path, including after a
                // throw.
                cursor.close();
            }
        }
        return false;
    }
}
