package pro.userx.server.model.request;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Screen orientation sent with every event, read from the context's configuration. */
public enum ScreenOrientation {
    @SerializedName("PORTRAIT") @Keep PORTRAIT,
    @SerializedName("LANDSCAPE") @Keep LANDSCAPE,
    @SerializedName("UNKNOWN") @Keep UNKNOWN;

    /** A null context, or one without a configuration, gives UNKNOWN. */
    public static ScreenOrientation of(Context context) {
        // Checking the context and its resources first means the call cannot fail on a null
        // context.
        if (context == null || context.getResources() == null) {
            return UNKNOWN;
        }
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return PORTRAIT;
        }
        // Any other configuration value, such as undefined, gives UNKNOWN.
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE : UNKNOWN;
    }
}
