package pro.userx.server.model.response;

import androidx.annotation.Keep;

import userx.ApiField;

/** Outcome of an API call as the server reports it. */
public enum Status {
    @ApiField("OK") @Keep OK(0),
    @ApiField("ERROR") @Keep ERROR(1);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
