/*
 * Runs one screen capture as a posted task. It passes its window roots, activity and capture
 * options to ScreenCapture.drawRootsToBitmap, which writes into the shared result array. It counts
 * the latch down whether drawing succeeds or throws, so a thread waiting on that latch is always
 * released.
 */
package userx;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import pro.userx.server.model.response.VideoQuality;

/** Draws the window roots on the main thread for the capture thread, then releases it. */
public final class ScreenshotTask implements Runnable {
    private final List roots;
    private final Activity activity;
    /**
     * Shared with the code that built the task; filling it is the only way a drawn bitmap leaves
     * run.
     */
    private final Bitmap[] result;
    private final VideoQuality videoQuality;
    private final boolean hideKeyboard;
    private final boolean showTimestamp;
    private final boolean hideSecureWindows;
    /**
     * Counted down exactly once per run, from the finally block.
     */
    private final CountDownLatch latch;

    public ScreenshotTask(List roots, Activity activity, Bitmap[] result, VideoQuality videoQuality,
                          boolean hideKeyboard, boolean showTimestamp, boolean hideSecureWindows, CountDownLatch latch) {
        this.roots = roots;
        this.activity = activity;
        this.result = result;
        this.videoQuality = videoQuality;
        this.hideKeyboard = hideKeyboard;
        this.showTimestamp = showTimestamp;
        this.hideSecureWindows = hideSecureWindows;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            ScreenCapture.drawRootsToBitmap(roots, activity, result, videoQuality, hideKeyboard, showTimestamp, hideSecureWindows);
        } catch (Throwable t) {
            // Catching Throwable keeps a drawing failure to a log line instead of letting it
            // escape run on the thread that runs the task.
            Logger.logThrowable("ScreenshotTask", t);
        } finally {
            // In finally so an exception still opens the latch; otherwise a waiter would block.
            latch.countDown();
        }
    }
}
