package pro.userx.server.model.response;

import androidx.annotation.Keep;

import userx.ApiField;

/** Which networks session uploads may use. */
public enum SendingMethod {
    @ApiField("ANY") @Keep ANY,
    @ApiField("WIFI") @Keep WIFI
}
