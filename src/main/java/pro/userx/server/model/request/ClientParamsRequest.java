package pro.userx.server.model.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A client parameter (key, value and compare value) or a named event, attached to an activity.
 * A persistent request survives the replay of queued requests however old it is; that flag is
 * local and not sent.
 */
public class ClientParamsRequest extends BaseEventRequest {
    @SerializedName("key")
    @Keep
    public String key;

    @SerializedName("value")
    @Keep
    public String value;

    @SerializedName("compare")
    @Keep
    public String compare;

    @SerializedName("event")
    @Keep
    public String event;

    /**
     * Gson skips transient fields, so this flag never reaches the server.
     */
    public transient boolean persistent;

    public ClientParamsRequest(ScreenOrientation orientation, float pixelScale, String activityId,
                               String key, String value, String compare) {
        // In this form event stays null.
        super(orientation, pixelScale, activityId);
        this.key = key;
        this.value = value;
        this.compare = compare;
    }

    public ClientParamsRequest(ScreenOrientation orientation, float pixelScale, String activityId, String event) {
        // In this form key, value and compare stay null.
        super(orientation, pixelScale, activityId);
        this.event = event;
    }

    /** The key of a parameter, or the name of an event. */
    public String getFirstArg() {
        // When both are null, the result is null.
        return key != null ? key : event;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }
}
