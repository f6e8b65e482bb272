package executors;

import java.util.concurrent.ExecutorService;

/**
 * Stands in for Firebase's DelegatingScheduledExecutor (firebase-common internals, not on Maven
 * Central): the executor that scheduled callables are handed to.
 */
public final class ExecutorHolder {
    public final ExecutorService executor;

    public ExecutorHolder(ExecutorService executor) {
        this.executor = executor;
    }
}
