/*
 * Supplies SDK settings: fixed feature switches, cache paths, and server URLs built from an access
 * key. The first getInstance call creates one instance that holds the context. getCacheRoot and
 * the directories built on it read that instance, so getInstance must run before them. The screen
 * density is cached in a static field, set by the constructor or, while it is still zero, read
 * from the current activity.
 */
package pro.userx;

import activities.ActivityProvider;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;
import android.util.DisplayMetrics;

import userx.Logger;

public class UserXConfig {

    private static UserXConfig instance;
    /**
     * The density is static and shared, and each construction overwrites it with its context's
     * display density.
     */
    private static float density;

    private final Context context;

    public UserXConfig(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    public static UserXConfig getInstance(Context context) {
        // This check is not synchronized, and later calls ignore their context argument and return
        // the first instance.
        if (instance == null) {
            instance = new UserXConfig(context);
        }
        return instance;
    }

    public static float getDensity() {
        // Falls back to the current activity's display metrics when no config has been constructed
        // yet.
        if (density == 0) {
            Activity activity = ActivityProvider.getCurrentActivity();
            Resources resources = activity.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            density = metrics.density;
        }
        return density;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isSessionRecordDefault() {
        return true;
    }

    public static boolean isVideoRecordDefault() {
        return true;
    }

    public static String getConsoleUrl() {
        return "https://console.userx.pro/";
    }

    public static String getConsoleHost() {
        return "console.userx.pro/".replace("/", "");
    }

    public static String getCacheRoot() {
        // For example, a cache dir C gives C/UserX, and the two methods below give
        // C/UserX/Screenshots and C/UserX/Sessions.
        return instance.context.getCacheDir().getAbsolutePath() + "/UserX";
    }

    public static String getScreenshotsDir() {
        return getCacheRoot() + "/Screenshots";
    }

    public static String getSessionsDir() {
        return getCacheRoot() + "/Sessions";
    }

    /** Decodes the Base64 host prefix that follows the 36-character key. */
    private static String decodeHost(String source) {
        String out = "";
        if (source == null) {
            return out;
        }

        // A null key or one of 36 characters or fewer adds no host prefix. A longer key has
        // everything from index 37 Base64-decoded, and a dot is appended.
        if (source.length() > 36) {
            byte[] data = Base64.decode(source.substring(37), Base64.DEFAULT);
            // Only the byte-to-text conversion is inside the try; a failure there is logged and
            // the prefix stays empty.
            try {
                out = new String(data, "UTF-8") + ".";
            } catch (Exception ex) {
                Logger.error(">>base64", ex);
            }
        }
        return out;
    }

    public static String getUrl(String accessKey) {
        String out = "https://";
        // The decoded prefix, if any, becomes a subdomain in front of the console host.
        return out + decodeHost(accessKey) + "console.userx.pro/";
    }

    public static String getC2Url(String accessKey) {
        String out = "https://c2.";
        // Unlike getUrl, the c2 and c3 URLs pass through serverUrl, so the system property can
        // replace them.
        return serverUrl(out + decodeHost(accessKey) + "console.userx.pro/");
    }

    public static String getC3Url(String accessKey) {
        String out = "https://c3.";
        return serverUrl(out + decodeHost(accessKey) + "console.userx.pro/");
    }

    /**
     * The system property that points the SDK at another server: a run or test that sets it to a
     * base URL (ending in '/') reaches that server, e.g. the local stand-in, in place of the console
     * hosts above.
     */
    public static final String SERVER_URL_PROPERTY = "userx.server.url";

    /** The base URL to use in place of the given console URL. */
    public static String serverUrl(String givenUrl) {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        // An unset or empty property keeps the given URL. Otherwise the property value is returned
        // whole, so the c2 and c3 URLs then resolve to the same base.
        return url == null || url.isEmpty() ? givenUrl : url;
    }
}
