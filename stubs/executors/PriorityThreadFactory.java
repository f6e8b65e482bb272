package executors;

import android.os.StrictMode;

/**
 * Stands in for Firebase common's CustomThreadFactory (not on the classpath): the thread priority and StrictMode
 * policy each of its threads starts with.
 */
public final class PriorityThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadFactory(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
