/*
 * Fills the fields every API request body shares, at construction time, from the given context and
 * the platform's Build constants. Subclasses run it through super(context) before setting their
 * own fields. Gson then writes each public field under its @SerializedName key.
 */
package pro.userx.server.model.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Fields common to every API request body: which app, app version, device and OS sent it.
 */
public class BaseApiRequest {
    @SerializedName("packageName")
    @Keep
    public String packageName;

    @SerializedName("appVersion")
    @Keep
    public String appVersion;

    @SerializedName("appVersionCode")
    @Keep
    public long appVersionCode;

    @SerializedName("deviceId")
    @Keep
    public String deviceId;

    @SerializedName("deviceModel")
    @Keep
    public String deviceModel;

    @SerializedName("osVersion")
    @Keep
    public String osVersion;

    /**
     * A fixed value, the same in every request and not read from the context.
     */
    @SerializedName("sdkVersion")
    @Keep
    public int sdkVersion = 193;

    public BaseApiRequest(Context context) {
        packageName = context.getPackageName();
        // Any exception from the package lookup leaves appVersion null, so building a request body
        // never fails on it.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            appVersion = null;
        }
        appVersionCode = appinfo.AppVersion.getVersionCode(context);
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // For example, MANUFACTURER "maker" and MODEL "m1" give "maker m1".
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }
}
