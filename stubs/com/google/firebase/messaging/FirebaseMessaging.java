// Stand-in for Firebase Messaging's FirebaseMessaging (firebase-messaging), whose token comes from Google Play
// services, which this machine lacks: getInstance, getToken and deleteToken as the app calls them. The token is
// this app instance's registration token, issued on first request and kept until deleteToken drops it (the next
// getToken then issues a new one), as FCM does.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            // Made locally from random UUIDs; real tokens come from FCM.
            token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID();
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
