package pro.userx.server.model.request;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Body of api/appevent: the app was opened, with the time it happened. */
public class AppEventRequest extends BaseApiRequest {
    @SerializedName("timestamp")
    @Keep
    public long timestamp;

    public AppEventRequest(Context context) {
        super(context);
        // The time is wall-clock milliseconds taken when the request is built, not when it is
        // sent.
        timestamp = System.currentTimeMillis();
    }
}
