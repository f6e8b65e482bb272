package pro.userx.server.model.request;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the per-activity event records (images, clicks, swipes, client params): orientation,
 * pixel scale, the activity id and the elapsed-realtime tick, which starts at construction time.
 */
public class BaseEventRequest {
    @SerializedName("orientation")
    @Keep
    public ScreenOrientation orientation;

    @SerializedName("pixelScale")
    @Keep
    public float pixelScale;

    @SerializedName("activityId")
    @Keep
    public String activityId;

    @SerializedName("tick")
    @Keep
    public long tick;

    public BaseEventRequest(ScreenOrientation orientation, float pixelScale, String activityId) {
        this.orientation = orientation;
        this.pixelScale = pixelScale;
        this.activityId = activityId;
        // elapsedRealtime is measured from boot and includes deep sleep. Ticks order events within
        // one boot, but they cannot be compared across reboots or with wall-clock times.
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
