/*
 * Gson target for the reply to the configs request. It holds the status inherited from
 * BaseApiResponse, an error code for failed calls, and a nested Data block with the recording
 * settings.
 */
package pro.userx.server.model.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Reply of api/getConfigs. */
public class ClientConfigApiResponse extends BaseApiResponse {
    /**
     * Null when the reply has no errorCode key. Gson's enum adapter also gives null for a name
     * outside ErrorCode.
     */
    @SerializedName("errorCode")
    @Keep
    public ErrorCode errorCode;

    /**
     * Null when the reply carries no data object, so readers must check it before reading any
     * setting.
     */
    @SerializedName("data")
    @Keep
    public Data data;

    /** The recording configuration for this app, or the inactivity period with ACCOUNT_INACTIVE. */
    public static class Data {
        @SerializedName("allowSaveVideo") @Keep public boolean allowSaveVideo;
        @SerializedName("fps") @Keep public int fps;
        /**
         * Like errorCode, this is null when the key is missing or carries a name other than ANY or
         * WIFI.
         */
        @SerializedName("sendingMethod") @Keep public SendingMethod sendingMethod;
        @SerializedName("crashlyticsEnabled") @Keep public boolean crashlyticsEnabled;
        @SerializedName("googleAnalyticsEnabled") @Keep public boolean googleAnalyticsEnabled;
        @SerializedName("needToUploadAppIcon") @Keep public boolean needToUploadAppIcon;
        @SerializedName("allowRecordSession") @Keep public boolean allowRecordSession;
        @SerializedName("manualVideoRecordEnabled") @Keep public boolean manualVideoRecordEnabled;
        @SerializedName("debug") @Keep public boolean debug;
        @SerializedName("screensCompareDisabled") @Keep public boolean screensCompareDisabled;
        /**
         * Any key missing from data keeps the Java default, so an omitted boolean reads as false
         * and fps or millis reads as 0.
         */
        @SerializedName("millis") @Keep public long millis;
    }
}
