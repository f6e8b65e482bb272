package pro.userx.server.model.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Error codes of a failed API call. */
public enum ErrorCode {
    /**
     * SerializedName fixes the JSON name, so renaming a constant keeps the wire format the same.
     */
    @SerializedName("ACCOUNT_INACTIVE") @Keep ACCOUNT_INACTIVE,
    @SerializedName("OTHER_ERROR") @Keep OTHER_ERROR
}
