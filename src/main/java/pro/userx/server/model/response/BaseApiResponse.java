package pro.userx.server.model.response;

import androidx.annotation.Keep;

import userx.ApiField;

/** Reply of the upload calls. */
public class BaseApiResponse {
    @ApiField("status")
    @Keep
    public Status status;
}
