package pro.userx.server.model.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Reply of the upload calls. */
public class BaseApiResponse {
    @SerializedName("status")
    @Keep
    public Status status;
}
