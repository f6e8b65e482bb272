/*
 * Batches crash reports for sending, with shared request data coming from BaseApiRequest, which is
 * built from the Context. The crashes list starts empty and callers append to it.
 */
package pro.userx.server.model.request;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.LinkedList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UploadCrashRequest extends BaseApiRequest {

    @SerializedName("crashes")
    @Keep
    public List<SingleCrashRequest> crashes;

    public UploadCrashRequest(Context context) {
        super(context);
        crashes = new LinkedList<>();
    }

    @Keep
    public List<SingleCrashRequest> getCrashes() {
        return crashes;
    }

    @Keep
    public void setCrashes(List<SingleCrashRequest> crashes) {
        this.crashes = crashes;
    }
}
