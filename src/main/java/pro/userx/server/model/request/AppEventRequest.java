package pro.userx.server.model.request;

import android.content.Context;

import androidx.annotation.Keep;

import userx.ApiField;

/** Body of api/appevent: the app was opened, with the time it happened. */
public class AppEventRequest extends BaseApiRequest {
    @ApiField("timestamp")
    @Keep
    public long timestamp;

    public AppEventRequest(Context context) {
        super(context);
        timestamp = System.currentTimeMillis();
    }
}
