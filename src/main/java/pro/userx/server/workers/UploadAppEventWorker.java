/*
 * Sends one app event report to the console server as a WorkManager job. doWork calls
 * uploadAppEvent, which builds an AppEventRequest from the application context, serializes it to
 * JSON and posts it over a fresh HttpURLConnection set up by the BaseService helpers. Only an HTTP
 * 200 reply counts as success; any other code or any thrown error ends as a failed job, and no
 * retry is made here.
 */
package pro.userx.server.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker.Result;

import prefs.UserXPreferences;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pro.userx.UserXConfig;
import pro.userx.server.BaseService;
import pro.userx.server.model.request.AppEventRequest;

import userx.Logger;

public class UploadAppEventWorker extends BaseService {

    public UploadAppEventWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        // Maps the boolean result to a WorkManager result: true gives the success result from
        // Result.success(), false gives Result.failure().
        return uploadAppEvent() ? Result.success() : Result.failure();
    }

    private boolean uploadAppEvent() {
        final Context context = getApplicationContext();
        final AppEventRequest request = new AppEventRequest(context);
        HttpURLConnection connection = null;
        try {
            // The base URL comes from UserXConfig for the current API key. The path is appended
            // without a leading slash, so the base is expected to end with one.
            URL url = new URL(UserXConfig.getC3Url(UserXPreferences.getApiKey()) + "api/appevent");

            connection = (HttpURLConnection) url.openConnection();
            // configureConnection comes from BaseService and is given the console SSL context, the
            // same one the crash and icon uploads use; the session data upload uses the cloud
            // context instead.
            configureConnection(connection, consoleSslContext);

            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Api-Key", UserXPreferences.getApiKey());
            connection.setRequestProperty("Sdk-Version", "193");
            connection.setDoOutput(true);
            // Each upload opens its own connection and asks the server to close it after the
            // reply; the finally block disconnects it either way.
            connection.setRequestProperty("Connection", "Close");
            connection.setDoInput(true);
            connection.connect();

            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.write(jsonMapper.toJson(request).getBytes("UTF-8"));
            outputStream.flush();
            outputStream.close();

            // The response body is never read; the status code alone decides the result.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (Logger.enabled) {
                    Log.i("UserX:UploadAppEventWorker", "uploadAppEvent success");
                }
                Logger.info("Upload app event success");
                return true;
            }
            return false;
        } catch (Exception | OutOfMemoryError e) {
            Logger.error("uploadData", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
