/*
 * run is a consumer loop for one thread: it blocks on take, and only an interrupt ends it. process
 * turns an event's pointer track into a swipe (from first to last point) or a click (at the first
 * point). It appends the record under the type plus the activity id, bumps the matching count on
 * the request's stats and saves the request. Only then does it offer the event to the
 * SdkController's captureQueue. An event that fails a check is dropped before anything is written.
 */
package userx;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import pro.userx.ActivityEvent;
import pro.userx.EventType;
import pro.userx.RecordingState;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.ActivityStats;
import pro.userx.server.model.request.ScreenOrientation;
import pro.userx.server.model.request.SingleClickRequest;
import pro.userx.server.model.request.SwipeRequest;

/**
 * Takes touch events from the request queue, writes each click or swipe to its session file and
 * hands the event on to the capture queue, so a screenshot follows the touch.
 */
public final class RequestProcessor implements Runnable {
    private final BlockingQueue queue;

    public RequestProcessor(BlockingQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            ActivityEvent event;
            try {
                event = (ActivityEvent) queue.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                process(event);
            } catch (Throwable t) {
                Logger.exception("RequestProcessor", t);
            }
        }
    }

    public static void process(ActivityEvent event) {
        ActivityRequest request = event.getRequest();
        PointerTrack track = event.getTrack();
        // Events without a request or track, or arriving while recording is not allowed, are
        // dropped.
        if (request == null || track == null || !RecordingState.isRecordingAllowed()) {
            return;
        }
        ArrayList<TouchPoint> points = track.points;
        if (points.isEmpty()) {
            return;
        }
        // When the event carries no TouchInfo, TouchInfo.empty() is used instead.
        TouchInfo info = event.getTouchInfo() != null ? event.getTouchInfo() : TouchInfo.empty();
        ScreenOrientation orientation = ScreenOrientation.of(SdkController.getApplication());
        String activityId = request.getUniqueId();
        TouchPoint first = points.get(0);
        TouchPoint last = points.get(points.size() - 1);
        ActivityStats stats = request.getStats();
        // Example: a swipe whose points run from (10,20) at tick 100 to (10,300) at tick 450
        // records both points and both ticks. A click keeps only the first point and its tick.
        if (event.getType() == EventType.SWIPE) {
            SwipeRequest swipe = new SwipeRequest(orientation, SdkController.pixelScale, activityId,
                    first.x, first.y, last.x, last.y, first.tick, last.tick, info);
            SessionFileStore.appendData(swipe, "swipe" + activityId);
            if (stats != null) {
                stats.setSwipesCount(stats.getSwipesCount() + 1);
            }
        } else if (event.getType() == EventType.CLICK) {
            SingleClickRequest click = new SingleClickRequest(orientation, SdkController.pixelScale, activityId,
                    first.x, first.y, null, first.tick, info);
            SessionFileStore.appendData(click, "click" + activityId);
            if (stats != null) {
                stats.setClicksCount(stats.getClicksCount() + 1);
            }
        } else {
            // Any other event type stops here, so nothing is saved or captured.
            return;
        }
        SessionFileStore.saveActivity(request);
        // Without a live controller, the touch is still saved but no screenshot is queued.
        SdkController controller = SdkController.instance;
        if (controller != null) {
            controller.captureQueue.offer(event);
        }
    }
}
