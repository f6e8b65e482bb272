// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture.Listener (private to its package) under the
// name app.reflect.Instantiator uses: a listener task, its executor and the next listener.
package sorting;

import java.util.concurrent.Executor;

public final class SortKey {
    public final Runnable task;
    public final Executor executor;
    public SortKey next;

    public SortKey(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
