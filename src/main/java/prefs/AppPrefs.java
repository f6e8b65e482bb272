package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's "MultidocPreferences" file: tokens, device and profile ids, the FCM token state and
 * the last update request date, stored as strings unless a caller edits the file directly.
 */
public final class AppPrefs {
    public final SharedPreferences sharedPreferences;
    /**
     * Both fields point to the same SharedPreferences, so a write through either one is seen by
     * the other.
     */
    public final SharedPreferences preferences;

    public AppPrefs(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        this.preferences = sharedPreferences;
    }

    public AppPrefs(Context context) {
        this(context.getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE));
    }

    /** Returns the stored string, or null when the key was never written. */
    public String get(String key) {
        return sharedPreferences.getString(key, null);
    }

    public String getString(String key) {
        return get(key);
    }

    public long getLong(String key, long defaultValue) {
        // Only for keys stored as longs. A key written with save holds a string, and
        // SharedPreferences throws ClassCastException when it is read as a long.
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void save(String key, String value) {
        // apply() writes to disk in the background. The new value can be read at once, but it is
        // not on disk yet when this returns.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        save(key, value);
    }

    public void putString(String key, String value) {
        save(key, value);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
