// Play services' TaskCompletionSource (com.google.android.gms.tasks) under the name the firebase-messaging copy
// (app.calc.work.NotificationRunnable) uses; complete is its trySetResult.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskListener extends TaskCompletionSource<Object> {
    public final void complete(Object result) {
        trySetResult(result);
    }
}
