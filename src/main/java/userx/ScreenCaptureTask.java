/*
 * Runs a background capture loop that waits for a foreground activity, collects its screens and
 * saves throttled screenshots with their metadata through SessionFileStore. Each pass takes a
 * queued event first; otherwise it builds a REDRAW event once the per-frame interval for the
 * current fps has passed since lastRedrawTime. Before capturing, it posts a timing probe to the
 * main thread. It skips the capture if the measured frame is too slow or no answer comes within 3
 * seconds. The previous image id and hash carry across passes so each saved screenshot can be
 * compared with the last one.
 */
package userx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import activities.ActivityProvider;
import prefs.UserXPreferences;
import pro.userx.ActivityEvent;
import pro.userx.EventType;
import pro.userx.UserXConfig;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.SingleImageRequest;
import render.ActionCallback;
import pro.userx.server.model.request.ScreenOrientation;

public final class ScreenCaptureTask implements Runnable {

    /**
     * Queued events take priority over timed redraws; pollRequest checks its size before taking,
     * so it does not wait on an empty queue.
     */
    public final BlockingQueue requestQueue;

    public ScreenCaptureTask(ArrayBlockingQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    /**
     * Resolves the capture rate: the settings value when positive, else the stored FPS preference
     * when positive, else 3. For example, settings fps 0 and stored 5 on an API 24 device gives 5,
     * which the cap then lowers to 2. The result is always at least 1, so the 1000 / fps divisions
     * below cannot divide by zero.
     */
    public static long getCaptureFps() {
        long fps = SdkController.instance.settings.fps;
        if (fps <= 0) {
            int storedFps = UserXPreferences.instance.preferences.getInt("FPS", 3);
            fps = storedFps > 0 ? storedFps : 3;
        }
        // Capped at 2 fps below Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (fps > 2){
                fps = 2;
            }
        }
        return fps;
    }

    /**
     * Refilled by ScreenObserver on each pass and handed to the bitmap capture.
     */
    public final ArrayList observedScreens = new ArrayList();
    /**
     * Elapsed-realtime of the last capture that passed the slow-frame check; pollRequest measures
     * the redraw interval from it.
     */
    public AtomicLong lastRedrawTime = new AtomicLong(0L);
    /**
     * pollRequest refuses to build a REDRAW while its time argument is below this value, though
     * queued events still pass.
     */
    public final AtomicLong nextAllowedTime = new AtomicLong(0L);
    public final AtomicLong timestamp = new AtomicLong(0L);
    /**
     * Identity and hash of the last saved screenshot, passed to saveScreenshot for comparison;
     * both are empty strings until the first save.
     */
    public String previousImageId = "";
    public String previousHash = "";
    /**
     * Cached size of the cache directory and the wall-clock time it was measured; a size of 0
     * forces a fresh measurement on the next call.
     */
    public long cachedFileSize = 0L;
    public long cachedCheckTime = 0L;

    /**
     * Reports whether the cache directory is below the configured maximum. For example, a size
     * measured at t=0 is reused until the clock passes t=10000 ms.
     */
    public final boolean hasStorageSpace() {
        long now = System.currentTimeMillis();
        // The directory size is measured again at most every 10 seconds
        if (this.cachedFileSize == 0L || now - this.cachedCheckTime > 10000L) {
            long size = -1L;
            try {
                size = SessionFileStore.getFolderSize(new File(UserXConfig.getCacheRoot()));
            } catch (Exception e) {
                // the size stays -1 when it can't be measured
            }
            // A failed measurement caches -1, which is below any non-negative limit, and it is not
            // retried until 10 seconds pass because -1 is not 0.
            this.cachedFileSize = size;
            this.cachedCheckTime = now;
        }
        long fileSize = this.cachedFileSize;
        return fileSize < SdkController.instance.settings.maxStorageSize;
    }

    /**
     * Picks the next event for the capture loop. A queued event wins at once and bypasses both the
     * time gate and the fps interval. Otherwise, a REDRAW for the current activity request is
     * built only when more than 1000 / fps ms have passed since lastRedrawTime. At 3 fps that is
     * 333 ms by integer division, so a 334 ms gap qualifies. Returns null when nothing is due or
     * no activity request exists.
     */
    public final ActivityEvent pollRequest(final long timestamp) throws InterruptedException {
        final BlockingQueue queue = requestQueue;
        if (queue.size() > 0) {
            return (ActivityEvent) queue.take();
        }
        if (timestamp < nextAllowedTime.get()) {
            return null;
        }
        final ActivityRequest request = SdkController.currentActivityRequest;
        if (request == null) {
            return null;
        }
        final long fps = getCaptureFps();
        final boolean intervalExpired = timestamp - lastRedrawTime.get() > 1000 / fps;
        if (intervalExpired) {
            // The event carries its own elapsed-realtime stamp, separate from the timestamp
            // argument.
            return new ActivityEvent(request, EventType.REDRAW, SystemClock.elapsedRealtime());
        }
        return null;
    }

    @Override
    public final void run() {
        // The outer catch ends the thread for good; the inner catch logs and keeps looping, so
        // only errors escaping it (for example an interrupt while waiting for an activity) and an
        // interrupt it catches stop capture.
        while (true) {
            try {
                Activity currentActivity;
                // Polls every 50 ms until an activity is in front; an interrupt here escapes to
                // the outer catch and ends the thread.
                while ((currentActivity = ActivityProvider.getCurrentActivity()) == null) {
                    Thread.sleep(50L);
                }
                try {
                    // Cleared first so a failed collection cannot reuse screens gathered in an
                    // earlier pass.
                    observedScreens.clear();
                    try {
                        ScreenObserver.collectScreens(currentActivity, observedScreens);
                    } catch (Exception exc) {
                        Logger.warn("SaveImageTask", "Unable to observe screens!", exc);
                    }
                    // Decide whether a touch in progress blocks this capture
                    boolean skip = false;
                    // During a touch, capture is skipped unless captureDuringTouch is set, and also skipped
                    // when a WebView is present while WebView masking is inactive.
                    if (TouchWindowCallback.isTouchInProgress()) {
                        skip = !SdkController.instance.settings.captureDuringTouch;
                        final boolean doRedrawOnTouch = !WebViewMasker.active.get();
                        if (doRedrawOnTouch && WebViewMasker.findWebView(currentActivity) != null) {
                            skip = true;
                        }
                    }
                    if (!skip) {
                        // Elapsed realtime, reused below as the redraw time and as the image
                        // timestamp.
                        long now = SystemClock.elapsedRealtime();
                        final ActivityEvent request = pollRequest(now);
                        if (request != null && hasStorageSpace()) {
                            // Measure a frame on the main thread; slow rendering skips the capture
                            final CountDownLatch countDownLatch = new CountDownLatch(1);
                            // Starts at Integer.MAX_VALUE, so if the probe counts down without
                            // storing a duration, the frame counts as slow.
                            final AtomicInteger frameDuration = new AtomicInteger(Integer.MAX_VALUE);
                            new Handler(Looper.getMainLooper()).post(new ActionCallback(this, countDownLatch, frameDuration, 25));
                            boolean slow;
                            if (countDownLatch.await(3000L, TimeUnit.MILLISECONDS)) {
                                long fps = getCaptureFps();
                                // Allows 1.5 frame intervals: at 2 fps the limit is 750 ms, so a
                                // 760 ms frame skips the capture and a 700 ms frame is captured.
                                double frameDrawLimit = 1.5 * (1000.0 / fps);
                                if (((long) frameDuration.get() > (long) frameDrawLimit)) {
                                    slow = true;
                                } else {
                                    slow = false;
                                }
                            } else {
                                // No answer from the main thread within 3 s is treated like a slow
                                // frame.
                                slow = true;
                            }
                            if (!slow) {
                                // Activities whose class name is ignored are never captured, and
                                // their passes leave lastRedrawTime unchanged.
                                if (!ScreenObserver.isIgnoredClass(currentActivity.getClass().getName())) {
                                    final AtomicLong last = new AtomicLong(now);
                                    // Set before the capture, so a null bitmap still delays the
                                    // next REDRAW by a full interval.
                                    lastRedrawTime = last;
                                    final RecordingSettings settings = SdkController.instance.settings;
                                    final Bitmap bitmap = ScreenCapture.captureBitmapSafe(
                                            observedScreens,
                                            currentActivity,
                                            settings.hideKeyboard,
                                            settings.showTimestamp,
                                            settings.videoQuality,
                                            settings.drawInline,
                                            settings.hideSecureWindows);
                                    if (bitmap != null) {
                                        boolean compareMode;
                                        // Only timed redraws are compared with the previous image.
                                        // The stored flag is a disable switch that defaults to
                                        // true, so comparison stays off until it is set to false.
                                        if (EventType.REDRAW == request.getType()) {
                                            compareMode = UserXPreferences.instance.preferences.getBoolean("SCREENS_COMPARE_DISABLED", true);
                                            compareMode = !compareMode;
                                        } else {
                                            compareMode = false;
                                        }
                                        ScreenshotInfo screen = SessionFileStore.saveScreenshot(bitmap, compareMode, previousImageId, previousHash);
                                        // Recycled right after saving because this pass does not
                                        // use the bitmap again.
                                        bitmap.recycle();
                                        if (screen != null) {
                                            // The image id and hash are carried into the next
                                            // comparison even when no image is written.
                                            previousImageId = screen.imageId;
                                            previousHash = screen.hash;
                                            // A size of 0 means no new image file, so the metadata
                                            // record is appended only for a written image, under a
                                            // file name built from the activity's unique id.
                                            if (screen.size > 0L) {
                                                final String fileName = "image" + request.getRequest().getUniqueId();
                                                final SingleImageRequest imageRequest = new SingleImageRequest(ScreenOrientation.of(currentActivity), SdkController.pixelScale, request.getRequest().getUniqueId(), screen.imageId, now, screen.size);
                                                SessionFileStore.appendData(imageRequest, fileName);
                                            }
                                        }
                                        // The activity record is saved for every captured bitmap,
                                        // even when saveScreenshot returns null.
                                        SessionFileStore.saveActivity(request.getRequest());
                                    }
                                }
                            } else {
                                Logger.info("SaveImageTask", "Skip screen capture! Slow rendering, frame dur: " + frameDuration.get());
                            }
                        }
                    }
                    // Paces the loop at about one pass per 40 ms plus work, so REDRAW checks run
                    // well inside a 333 ms interval.
                    Thread.sleep(40L);
                } catch (Throwable exc) {
                    Logger.exception("SaveImageTask", exc);
                    // Inside this block, the latch wait and the 40 ms sleep are where an interrupt
                    // arrives.
                    if (exc instanceof InterruptedException) {
                        break;
                    }
                }
            } catch (Throwable e) {
                Logger.exception("SaveImageTask", e);
                break;
            }
        }
    }
}
