// Stand-in for the play-services-tasks executor holder the R8-merged LoginAsyncTask (kind 1) reads.
package taskutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final ExecutorService executorService = Executors.newCachedThreadPool();

    private TaskExecutors() {
    }
}
