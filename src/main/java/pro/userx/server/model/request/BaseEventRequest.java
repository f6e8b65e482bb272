package pro.userx.server.model.request;

import android.os.SystemClock;

import androidx.annotation.Keep;

import userx.ApiField;

/**
 * Base of the per-activity event records (images, clicks, swipes, client params): orientation,
 * pixel scale, the activity id and the elapsed-realtime tick, which starts at construction time.
 */
public class BaseEventRequest {
    @ApiField("orientation")
    @Keep
    public ScreenOrientation orientation;

    @ApiField("pixelScale")
    @Keep
    public float pixelScale;

    @ApiField("activityId")
    @Keep
    public String activityId;

    @ApiField("tick")
    @Keep
    public long tick;

    public BaseEventRequest(ScreenOrientation orientation, float pixelScale, String activityId) {
        this.orientation = orientation;
        this.pixelScale = pixelScale;
        this.activityId = activityId;
        this.tick = SystemClock.elapsedRealtime();
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public long getTick() {
        return tick;
    }
}
