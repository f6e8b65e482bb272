package pro.userx.server.model.response;

import androidx.annotation.Keep;

import userx.ApiField;

/** Error codes of a failed API call. */
public enum ErrorCode {
    @ApiField("ACCOUNT_INACTIVE") @Keep ACCOUNT_INACTIVE,
    @ApiField("OTHER_ERROR") @Keep OTHER_ERROR
}
