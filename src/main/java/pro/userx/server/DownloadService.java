/*
 * Fetches the client configuration from the server in a WorkManager worker and persists it to
 * shared preferences. doWork calls downloadConfigs, which POSTs a JSON request over a connection
 * set up with the console TLS context and parses the JSON reply. Depending on the reply's status
 * and error code, it stores the feature flags or records that the account is inactive. Every
 * parsed 200 response ends with LAST_CONFIG_TIMESTAMP saved and a success result; a non-200 code
 * or an exception gives failure. All writes go through the shared UserXPreferences instance, which
 * the base constructor initializes.
 */
package pro.userx.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import prefs.UserXPreferences;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import pro.userx.UserXConfig;
import pro.userx.server.model.request.ClientConfigsRequest;
import pro.userx.server.model.response.ClientConfigApiResponse;
import pro.userx.server.model.response.ErrorCode;
import pro.userx.server.model.response.SendingMethod;
import pro.userx.server.model.response.Status;

import userx.Logger;

import appinfo.AppVersion;

public class DownloadService extends BaseService {

    @Override
    public Result doWork() {
        // Result.failure tells WorkManager not to retry this request, so a failed download waits
        // until the worker is enqueued again.
        return downloadConfigs() ? Result.success() : Result.failure();
    }

    public DownloadService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Returns true for any 200 reply whose body was parsed, even when the status inside it is an
     * error.
     */
    private boolean downloadConfigs() {
        // throwable is assigned only in the catch blocks; the 200 and non-200 paths return from
        // inside try, so the log after finally is reached only after an exception.
        String error = null;
        Throwable throwable;
        Logger.debug("Download configs");
        HttpURLConnection urlConnection = null;
        try {
            // The path is appended directly to the URL that UserXConfig picks from the API key, so
            // that base URL has to end with a slash for the two to join.
            urlConnection = (HttpURLConnection) new URL(UserXConfig.getC3Url(UserXPreferences.getApiKey()) + "api/getConfigs").openConnection();
            configureConnection(urlConnection, consoleSslContext);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Api-Key", UserXPreferences.getApiKey());
            urlConnection.setRequestProperty("Sdk-Version", "193");
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Connection", "Close");
            urlConnection.setDoInput(true);
            // The body must be fully written and the stream closed before getResponseCode, which
            // sends the request and reads the reply.
            urlConnection.connect();
            DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
            ClientConfigsRequest model = new ClientConfigsRequest(getApplicationContext());
            // The request body is the JSON form of a ClientConfigsRequest built from the
            // application context, encoded as UTF-8 to match the Content-Type header.
            out.write(jsonMapper.toJson(model).getBytes("UTF-8"));
            out.flush();
            out.close();
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                // A null or malformed body makes a later field access throw; that lands in the
                // catch below and is logged as a parse failure.
                ClientConfigApiResponse response = jsonMapper.fromJson(reader, ClientConfigApiResponse.class);
                reader.close();
                // Statuses are compared by their numeric values, not by enum identity.
                if (response.status.getValue() == Status.OK.getValue()) {
                    UserXPreferences.setAllowSaveVideo(response.data.allowSaveVideo);
                    int fps = response.data.fps;
                    // Each setting gets its own editor and a synchronous commit, so every key is
                    // written to disk before the next one. A crash partway leaves the earlier keys
                    // already saved.
                    SharedPreferences.Editor fpsEditor = UserXPreferences.instance.preferences.edit();
                    fpsEditor.putInt("FPS", fps);
                    fpsEditor.commit();
                    SendingMethod sendingMethod = response.data.sendingMethod;
                    SharedPreferences.Editor sendingMethodEditor = UserXPreferences.instance.preferences.edit();
                    // The enum constant's name is stored, so reading it back needs a SendingMethod
                    // constant with the same name.
                    sendingMethodEditor.putString("SENDING_METHOD", sendingMethod.name());
                    sendingMethodEditor.commit();
                    boolean crashlyticsEnabled = response.data.crashlyticsEnabled;
                    SharedPreferences.Editor crashlyticsEditor = UserXPreferences.instance.preferences.edit();
                    crashlyticsEditor.putBoolean("CRASHLYTICS_ENABLED", crashlyticsEnabled);
                    crashlyticsEditor.commit();
                    boolean googleAnalyticsEnabled = response.data.googleAnalyticsEnabled;
                    SharedPreferences.Editor analyticsEditor = UserXPreferences.instance.preferences.edit();
                    analyticsEditor.putBoolean("GA_ENABLED", googleAnalyticsEnabled);
                    analyticsEditor.commit();
                    boolean needToUploadAppIcon = response.data.needToUploadAppIcon;
                    SharedPreferences.Editor appIconEditor = UserXPreferences.instance.preferences.edit();
                    appIconEditor.putBoolean("NEED_TO_UPLOAD_APP_ICON", needToUploadAppIcon);
                    appIconEditor.commit();
                    boolean allowRecordSession = response.data.allowRecordSession;
                    SharedPreferences.Editor recordSessionEditor = UserXPreferences.instance.preferences.edit();
                    recordSessionEditor.putBoolean("ALLOW_RECORD_SESSION", allowRecordSession);
                    recordSessionEditor.commit();
                    boolean manualVideoRecordEnabled = response.data.manualVideoRecordEnabled;
                    SharedPreferences.Editor manualRecordEditor = UserXPreferences.instance.preferences.edit();
                    manualRecordEditor.putBoolean("MANUAL_VIDEO_RECORD_ENABLED", manualVideoRecordEnabled);
                    manualRecordEditor.commit();
                    boolean debug = response.data.debug;
                    SharedPreferences.Editor debugEditor = UserXPreferences.instance.preferences.edit();
                    debugEditor.putBoolean("DEBUG", debug);
                    debugEditor.commit();
                    boolean screensCompareDisabled = response.data.screensCompareDisabled;
                    SharedPreferences.Editor screensCompareEditor = UserXPreferences.instance.preferences.edit();
                    screensCompareEditor.putBoolean("SCREENS_COMPARE_DISABLED", screensCompareDisabled);
                    screensCompareEditor.commit();
                    SharedPreferences.Editor inactiveTimeEditor = UserXPreferences.instance.preferences.edit();
                    // An OK reply clears any inactivity period recorded by an earlier
                    // ACCOUNT_INACTIVE reply.
                    inactiveTimeEditor.putLong("ACCOUNT_INACTIVE_TIME", 0L);
                    inactiveTimeEditor.commit();
                    UserXPreferences.setActive(true);
                    Logger.info("DownloadService", "Download configs success, status: OK");
                } else {
                    if (response.errorCode == ErrorCode.ACCOUNT_INACTIVE) {
                        Log.e("UserX", jsonMapper.toJson(response));
                        // For ACCOUNT_INACTIVE, the period from the reply, the moment it was
                        // received and the current app version code are saved together. Example:
                        // millis 3600000 received at time T stores 3600000 and T, and
                        // setActive(false) takes effect at once.
                        long millis = response.data.millis;
                        SharedPreferences.Editor inactiveTimeEditor = UserXPreferences.instance.preferences.edit();
                        inactiveTimeEditor.putLong("ACCOUNT_INACTIVE_TIME", millis);
                        inactiveTimeEditor.commit();
                        long inactiveStartTime = System.currentTimeMillis();
                        SharedPreferences.Editor inactiveStartEditor = UserXPreferences.instance.preferences.edit();
                        inactiveStartEditor.putLong("ACCOUNT_INACTIVE_START_TIME", inactiveStartTime);
                        inactiveStartEditor.commit();
                        long versionCode = AppVersion.getVersionCode(getApplicationContext());
                        SharedPreferences.Editor versionCodeEditor = UserXPreferences.instance.preferences.edit();
                        versionCodeEditor.putLong("VERSION_CODE", versionCode);
                        versionCodeEditor.commit();
                        UserXPreferences.setActive(false);
                        Logger.info("DownloadService", "Download configs err, code: ACCOUNT_INACTIVE");
                    } else if (response.errorCode == ErrorCode.OTHER_ERROR) {
                        Log.e("UserX", jsonMapper.toJson(response));
                        UserXPreferences.setActive(false);
                        Logger.info("DownloadService", "Download configs err, code: OTHER_ERROR");
                    }
                }
                Logger.debug("Download configs success");
                // Reached for every parsed 200 reply, whatever its status, so this marks the last
                // answer from the server rather than the last successful configuration.
                long lastConfigTimestamp = System.currentTimeMillis();
                SharedPreferences.Editor timestampEditor = UserXPreferences.instance.preferences.edit();
                timestampEditor.putLong("LAST_CONFIG_TIMESTAMP", lastConfigTimestamp);
                timestampEditor.commit();
                return true;
            } else {
                // Non-200 codes are logged and return false without touching any preference.
                Logger.info("DownloadService", "Download configs err, code: " + responseCode);
                return false;
            }
        } catch (Exception e) {
            throwable = e;
            error = "Failed to parse response!";
        } catch (OutOfMemoryError e) {
            throwable = e;
            error = "OutOfMemoryError!";
        } finally {
            if (urlConnection != null) {
                // Runs on every path, including the returns inside try.
                urlConnection.disconnect();
            }
        }

        Logger.error("DownloadService", error, throwable);

        return false;
    }

}
