/*
 * Uploads crash records stored in unmanaged_crash session files, with one HTTP request per file.
 * doWork takes the session id to skip from the worker input and passes it to uploadCrashes, which
 * lists the matching files and calls uploadCrashFile for each, up to five attempts per file.
 * uploadCrashFile puts every line of the file into one UploadCrashRequest as a SingleCrashRequest,
 * posts it to the console server, and deletes the file only when the reply is HTTP 200 with status
 * OK. The job reports success whatever happened to the files, so files that failed stay on disk
 * for a later run.
 */
package pro.userx.server.workers;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker.Result;

import prefs.UserXPreferences;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import pro.userx.UserXConfig;
import pro.userx.server.BaseService;
import pro.userx.server.model.request.SingleCrashRequest;
import pro.userx.server.model.request.UploadCrashRequest;
import pro.userx.server.model.response.BaseApiResponse;
import pro.userx.server.model.response.Status;

import userx.SessionFileStore;
import userx.Logger;

public class UploadCrashWorker extends BaseService {

    public UploadCrashWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        uploadCrashes(getInputData().getString("EXCLUDED_SESSION_ID"));
        return Result.success();
    }

    private void uploadCrashes(String excludedSessionId) {
        try {
            List<File> files = SessionFileStore.listDataFiles(new File(UserXConfig.getSessionsDir()), "unmanaged_crash", excludedSessionId);
            for (File f : files) {
                boolean uploadSucceed = false;

                // Attempts run back to back with no delay, and an exception counts as a failed
                // attempt, so a file is tried at most five times per run and then left on disk.
                for (int i = 0; !uploadSucceed && i < 5; i++) {
                    try {
                        uploadSucceed = uploadCrashFile(f);
                    } catch (Exception e) {
                        Logger.error("UploadCrashWorker", e);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while listing the files ends the whole run; it is only logged, and doWork
            // still reports success.
            Logger.warning("UploadCrashWorker", "crash " + e.getMessage());
        }
    }

    private boolean uploadCrashFile(File f) {
        Logger.info("Upload crash");
        Context context = getApplicationContext();
        final UploadCrashRequest uploadCrashRequest = new UploadCrashRequest(context);

        // Lines are parsed outside the try below, so a line that fails to parse throws up to
        // uploadCrashes, which counts it as a failed attempt; such a file is tried five times and
        // kept.
        LinkedList<String> crashesJson = SessionFileStore.readLines(f);
        for (String json : crashesJson) {
            uploadCrashRequest.crashes.add(jsonMapper.fromJson(SingleCrashRequest.class, json));
        }

        HttpURLConnection connection = null;
        try {
            URL url = new URL(UserXConfig.getC3Url(UserXPreferences.getApiKey()) + "api/uploadCrash");

            connection = (HttpURLConnection) url.openConnection();
            configureConnection(connection, consoleSslContext);

            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Api-Key", UserXPreferences.getApiKey());
            connection.setRequestProperty("Sdk-Version", "193");
            connection.setDoOutput(true);
            connection.setRequestProperty("Connection", "Close");
            connection.setDoInput(true);
            connection.connect();

            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.write(jsonMapper.toJson(uploadCrashRequest).getBytes("UTF-8"));
            outputStream.flush();
            outputStream.close();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                BaseApiResponse baseResponse = jsonMapper.fromReader(reader, BaseApiResponse.class);
                reader.close();
                // An HTTP 200 whose body status differs from OK returns false and keeps the file,
                // so the caller tries it again.
                if (baseResponse.status.getValue() == Status.OK.getValue()) {
                    f.delete();
                    Logger.info("Upload crash success");
                    return true;
                }
            }
            return false;
        } catch (Exception | OutOfMemoryError e) {
            Logger.error("UploadCrashWorker", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
