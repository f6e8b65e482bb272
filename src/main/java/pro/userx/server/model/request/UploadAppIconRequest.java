package pro.userx.server.model.request;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Body of api/uploadAppIcon: the launcher icon as base64 PNG. */
public class UploadAppIconRequest extends BaseApiRequest {
    @SerializedName("icon")
    @Keep
    public String icon;

    public UploadAppIconRequest(Context context, String icon) {
        super(context);
        // The string is sent exactly as given. Nothing here encodes the image or checks it.
        this.icon = icon;
    }
}
