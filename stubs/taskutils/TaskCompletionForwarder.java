// Stand-in for the play-services-tasks continuation that the R8-merged LoginAsyncTask (kind 1)
// attaches: it forwards the finished task's result or exception to a TaskCompletionSource.
package taskutils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionForwarder implements Continuation<Object, Object> {
    public final int kind;
    public final TaskCompletionSource<Object> target;

    public TaskCompletionForwarder(int kind, TaskCompletionSource<Object> target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.isSuccessful()) {
            target.setResult(task.getResult());
        } else {
            Exception error = task.getException();
            target.setException(error != null ? error : new IllegalStateException("Task was cancelled"));
        }
        return null;
    }
}
