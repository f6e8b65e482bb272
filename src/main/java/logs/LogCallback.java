package logs;

import api.CurlLoggingInterceptor;
import app.logging2.LogTrees;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes network log lines to the app's loggers: kind 24 the HTTP log, kind 25 the curl commands.
 */
public final class LogCallback implements HttpLoggingInterceptor.Logger, CurlLoggingInterceptor.Logger {
    public final int kind;

    public LogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        // Any kind other than 24 goes to the curl tag, not only 25.
        LogTrees.tag(kind == 24 ? "OkHttp" : "Ok2Curl").debug(message);
    }
}
