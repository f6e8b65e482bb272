package push;

import api.ApiService;

import callbacks.SwitchFunction;

import com.google.android.gms.internal.measurement.AppHelpers;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.schedulers.Schedulers;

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

    /**
     * Gets the messaging token and sends it (SwitchFunction 10: registerToken, then fcm_token_sent)
     * unless the backend already has this very token. A token other than the stored one is marked
     * unsent first, as the messaging service's onNewToken does. The request runs on an I/O thread,
     * off the screen's. A failure to get the token is logged.
     */
    public final void register() {
        // Both listeners take an executor that runs them on the io scheduler, not on the main
        // thread where Task listeners run by default.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(runnable -> Schedulers.io().scheduleDirect(runnable), token -> {
                    boolean sent = preferences.preferences.getBoolean("fcm_token_sent", false);
                    // A send happens when the flag is false or the token differs. A missing stored
                    // token never equals a received one.
                    if (sent && token.equals(preferences.getString("fcm_token"))) {
                        return;
                    }
                    // The flag is cleared before the send and stays false until the send marks it,
                    // so an incomplete send is retried on the next call.
                    preferences.preferences.edit().putBoolean("fcm_token_sent", false).apply();
                    new SwitchFunction(10, this).invoke(token);
                })
                .addOnFailureListener(runnable -> Schedulers.io().scheduleDirect(runnable), e -> AppHelpers.logError(PushTokenRegistrar.class, "AppSystem", e, "FCM token not received"));
    }
}
