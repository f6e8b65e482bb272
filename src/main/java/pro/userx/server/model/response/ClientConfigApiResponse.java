package pro.userx.server.model.response;

import androidx.annotation.Keep;

import userx.ApiField;

/** Reply of api/getConfigs. */
public class ClientConfigApiResponse extends BaseApiResponse {
    @ApiField("errorCode")
    @Keep
    public ErrorCode errorCode;

    @ApiField("data")
    @Keep
    public Data data;

    /** The recording configuration for this app, or the inactivity period with ACCOUNT_INACTIVE. */
    public static class Data {
        @ApiField("allowSaveVideo") @Keep public boolean allowSaveVideo;
        @ApiField("fps") @Keep public int fps;
        @ApiField("sendingMethod") @Keep public SendingMethod sendingMethod;
        @ApiField("crashlyticsEnabled") @Keep public boolean crashlyticsEnabled;
        @ApiField("googleAnalyticsEnabled") @Keep public boolean googleAnalyticsEnabled;
        @ApiField("needToUploadAppIcon") @Keep public boolean needToUploadAppIcon;
        @ApiField("allowRecordSession") @Keep public boolean allowRecordSession;
        @ApiField("manualVideoRecordEnabled") @Keep public boolean manualVideoRecordEnabled;
        @ApiField("debug") @Keep public boolean debug;
        @ApiField("screensCompareDisabled") @Keep public boolean screensCompareDisabled;
        @ApiField("millis") @Keep public long millis;
    }
}
