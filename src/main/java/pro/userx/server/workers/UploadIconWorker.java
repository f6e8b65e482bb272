/*
 * Uploads the host app's icon to the console server as a WorkManager job. uploadIcon asks the
 * package manager for the app's icon and draws it into a bitmap at its intrinsic size. The bitmap
 * is compressed to PNG and base64-encoded into an UploadAppIconRequest, which is posted as JSON
 * over a fresh HttpURLConnection set up by the BaseService helpers. Only an HTTP 200 reply counts
 * as success, and no retry is made here.
 */
package pro.userx.server.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker.Result;

import prefs.UserXPreferences;

import androidx.core.graphics.drawable.DrawableKt;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import pro.userx.UserXConfig;
import pro.userx.server.BaseService;
import pro.userx.server.model.request.UploadAppIconRequest;
import pro.userx.server.model.response.BaseApiResponse;

import userx.Logger;

public class UploadIconWorker extends BaseService {

    public UploadIconWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        // Maps the boolean result to a WorkManager result: true gives the success result from
        // Result.success(), false gives Result.failure().
        return uploadIcon() ? Result.success() : Result.failure();
    }

    /** The drawable at its intrinsic size. */
    private static Bitmap toBitmap(Drawable drawable) {
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }

    private boolean uploadIcon() {
        Logger.info("Upload icon");
        String iconBase64 = "";
        HttpURLConnection connection = null;
        try {
            // Loading, drawing, compressing or encoding the icon can throw, out-of-memory errors
            // included; the catch below turns any of these into false before a request is made.
            Bitmap bitmap = toBitmap(getApplicationContext().getPackageManager().getApplicationIcon(getApplicationContext().getPackageName()));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] byteArray = bos.toByteArray();
            // Base64.DEFAULT breaks the output into lines, so the string carries newlines inside
            // the JSON field.
            iconBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

            final UploadAppIconRequest uploadIconRequest = new UploadAppIconRequest(getApplicationContext(), iconBase64);

            URL url = new URL(UserXConfig.getC3Url(UserXPreferences.getApiKey()) + "api/uploadAppIcon");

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
            outputStream.write(jsonMapper.toJson(uploadIconRequest).getBytes("UTF-8"));
            outputStream.flush();
            outputStream.close();

            // Success depends on the HTTP code alone; the response is parsed, but its status is
            // not checked, unlike in the crash and data uploads.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                BaseApiResponse baseResponse = jsonMapper.fromReader(reader, BaseApiResponse.class);
                reader.close();
                Logger.info("Upload icon success");
                return true;
            }
            return false;
        } catch (Exception | OutOfMemoryError e) {
            Logger.error("uploadData", e);
            return false;
        } finally {
            // The connection is disconnected whenever it was opened, whether the upload succeeded
            // or failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
