// Stand-in for the API-29 helper (outlined by R8 into this package) that firebase-messaging's
// ProxyNotificationInitializer calls: Play services becomes, or stops being, the app's notification delegate.
package androidx.appcompat.widget;

import android.app.NotificationManager;

public final class NotificationDelegateHelper {
    private NotificationDelegateHelper() {
    }

    public static void setProxyDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearProxyDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
