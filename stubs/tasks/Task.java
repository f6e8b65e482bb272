// OkHttp's okhttp3.internal.concurrent.Task under the name the copy connection.IdleConnectionCleaner extends;
// runCleanup is its runOnce (the delay in nanoseconds before the next run, or -1).
package tasks;

public abstract class Task extends okhttp3.internal.concurrent.Task {
    public Task(String name, boolean cancelable) {
        super(name, cancelable);
    }

    public abstract long runCleanup();

    @Override
    public final long runOnce() {
        return runCleanup();
    }
}
