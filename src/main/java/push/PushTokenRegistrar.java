package push;

import api.ApiService;

import callbacks.SwitchFunction;

import prefs.AppPrefs;

/**
 * Registers the device's FCM token on the backend; the preferences keep the token and whether the
 * backend has it (fcm_token, fcm_token_sent).
 */
public final class PushTokenRegistrar {
    public final AppPrefs preferences;
    public final ApiService api;

    public PushTokenRegistrar(AppPrefs preferences, ApiService api) {
        this.preferences = preferences;
        this.api = api;
    }

    // Sends the stored token to the backend unless it already has it; the token itself comes from
    // the messaging service's onNewToken.
    public final void register() {
        String token = preferences.getString("fcm_token");
        if (token != null && !preferences.preferences.getBoolean("fcm_token_sent", false)) {
            new SwitchFunction(10, this).invoke(token);
        }
    }
}
