/*
 * A single Runnable that does one of three jobs, picked by the kind its constructor sets. Kind 0
 * passes a MultiRequest to Coordinator.process. Kind 1 sets up the Firebase Messaging notification
 * proxy delegate and then completes a TaskCompletionSource. Kind 2 opens the main screen of a
 * MultiDocWelcomeActivity for a category, but only when the flag is set. The target and argument
 * are stored as Object and cast back in run, so each constructor must pair them with the types its
 * branch expects.
 */
package app.calc.work;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import androidx.appcompat.widget.NotificationDelegateHelper;

import model.MultiRequest;
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotificationRunnable implements Runnable {
    /**
     * 0 and 1 have their own cases, and every other value, including 2, falls to the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    public NotificationRunnable(Context target, boolean flag, TaskCompletionSource argument) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Coordinator) this.target).process((MultiRequest) this.argument, this.flag);
                return;

            case 1: {
                Context context = (Context) this.target;
                boolean enable = this.flag;
                TaskCompletionSource taskListener = (TaskCompletionSource) this.argument;
                try {
                    boolean isEqual = false;
                    // The setup continues only when the calling uid equals this app's uid.
                    // Otherwise it logs and returns, and the finally block still completes the
                    // task.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        isEqual = true;
                    }
                    if (!isEqual) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    Context applicationContext = context.getApplicationContext();
                    // Falls back to the given context when getApplicationContext returns null.
                    SharedPreferences.Editor editor = (applicationContext == null ? context : applicationContext)
                            .getSharedPreferences("com.google.firebase.messaging", 0).edit();
                    // apply writes the flag asynchronously, so it may not be on disk yet when the
                    // delegate is changed below.
                    editor.putBoolean("proxy_notification_initialized", true);
                    editor.apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    if (enable) {
                        NotificationDelegateHelper.setProxyDelegate(notificationManager);
                        return;
                    } else {
                        // The delegate is cleared only when it currently names
                        // "com.google.android.gms". Any other delegate is left unchanged.
                        if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            NotificationDelegateHelper.clearProxyDelegate(notificationManager);
                            return;
                        }
                        return;
                    }
                }
                finally {
                    // Runs on every exit, including the uid-mismatch return and thrown exceptions,
                    // so a waiter on the task always gets a null result. trySetResult does not
                    // throw if a result was already set.
                    taskListener.trySetResult(null);
                }
            }

            default: {
                MultiDocWelcomeActivity activity = (MultiDocWelcomeActivity) this.target;
                String category = (String) this.argument;
                // With flag false this branch does nothing.
                if (this.flag) {
                    activity.openMainActivity(category);
                    return;
                }
                return;
            }
        }
    }

    /**
     * flag is fixed at false, and case 0 forwards that value to process.
     */
    public NotificationRunnable(Coordinator target, MultiRequest argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
        this.flag = false;
    }

    public NotificationRunnable(boolean flag, MultiDocWelcomeActivity target, String argument) {
        this.kind = 2;
        this.flag = flag;
        this.target = target;
        this.argument = argument;
    }
}
