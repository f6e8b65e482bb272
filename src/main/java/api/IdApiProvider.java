package api;

import okhttp3.logging.HttpLoggingInterceptor;
import prefs.AppPrefs;

/**
 * What the sign-in server's client is built from: the two loggers and the stored tokens.
 */
public interface IdApiProvider {
    HttpLoggingInterceptor getLoggingInterceptor();

    CurlLoggingInterceptor getCurlLoggingInterceptor();

    AppPrefs getAppPrefs();
}
