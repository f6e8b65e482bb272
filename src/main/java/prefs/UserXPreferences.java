package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import pro.userx.server.model.response.SendingMethod;

/**
 * The UserX SDK's preference store ("UserX" shared preferences): the API key, the server
 * configuration and the recording flags.
 */
public final class UserXPreferences {
    /**
     * Stays null until init runs. Every static accessor below reads it directly, so init must come
     * first.
     */
    public static volatile UserXPreferences instance;

    public final SharedPreferences preferences;

    private UserXPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The first context wins; later calls keep the store. */
    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            // The application context is kept rather than the caller's, so the store does not hold
            // on to an activity.
            instance = new UserXPreferences(context.getApplicationContext().getSharedPreferences("UserX", Context.MODE_PRIVATE));
        }
    }

    public static HashMap<String, Object> getConfig() {
        // A copy: changes to the map are not written back.
        return new HashMap<>(instance.preferences.getAll());
    }

    public static String getApiKey() {
        return instance.preferences.getString("API_KEY", null);
    }

    public static void setApiKey(String apiKey) {
        // commit() writes to disk and blocks until the write is done.
        instance.preferences.edit().putString("API_KEY", apiKey).commit();
    }

    /** The app's own id for this user, sent as externalDeviceId; null until the app sets one. */
    public static String getAppKey() {
        return instance.preferences.getString("APP_KEY", null);
    }

    /** The server's sending method; ANY until the server sends one. */
    public static SendingMethod getSendingMethod() {
        String name = instance.preferences.getString("SENDING_METHOD", SendingMethod.ANY.name());
        try {
            return SendingMethod.valueOf(name);
        } catch (IllegalArgumentException e) {
            // A stored name that is not a SendingMethod constant also falls back to ANY.
            return SendingMethod.ANY;
        }
    }

    public static void setAllowSaveVideo(boolean allowSaveVideo) {
        instance.preferences.edit().putBoolean("ALLOW_SAVE_VIDEO", allowSaveVideo).commit();
    }

    /** Whether the account is valid; recording stops while it is not (RecordingState). */
    public static void setActive(boolean active) {
        instance.preferences.edit().putBoolean("ALL_VALID", active).commit();
    }

    public static void setSessionRecordEnabled(boolean enabled) {
        instance.preferences.edit().putBoolean("ALLOW_RECORD_SESSION", enabled).commit();
    }
}
