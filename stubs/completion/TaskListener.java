package completion;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for the Firebase/gms task completion callback under the name app.dispatch2.SwitchTask uses: hands the
 * result or the failure on to a real TaskCompletionSource.
 */
public final class TaskListener {
    public final TaskCompletionSource<Object> source;

    public TaskListener(TaskCompletionSource<Object> source) {
        this.source = source;
    }

    public void onResult(Object result) {
        source.setResult(result);
    }

    public void onError(Exception error) {
        source.setException(error);
    }
}
