package pro.userx.server.model.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Which networks session uploads may use. */
public enum SendingMethod {
    /**
     * Gson turns a name other than ANY or WIFI into null rather than failing.
     */
    @SerializedName("ANY") @Keep ANY,
    @SerializedName("WIFI") @Keep WIFI
}
