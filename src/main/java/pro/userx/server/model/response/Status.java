package pro.userx.server.model.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Outcome of an API call as the server reports it. */
public enum Status {
    /**
     * The JSON carries the names OK and ERROR. getValue gives 0 or 1 and is separate from what
     * Gson reads or writes.
     */
    @SerializedName("OK") @Keep OK(0),
    @SerializedName("ERROR") @Keep ERROR(1);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
