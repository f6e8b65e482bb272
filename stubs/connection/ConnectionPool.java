// Stand-in for the state of OkHttp's RealConnectionPool that the copy connection.IdleConnectionCleaner reads
// (private to the library): its connections, keep-alive, idle limit and cleanup queue.
package connection;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

public final class ConnectionPool {
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public final TaskQueue cleanupQueue = TaskRunner.INSTANCE.newQueue();
    public final ConcurrentLinkedQueue<Callback> connections = new ConcurrentLinkedQueue<>();

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = timeUnit.toNanos(keepAliveDuration);
    }

    /**
     * Drops the calls that were dropped without being closed and returns how many still use the connection. A
     * leaked call ends new exchanges on it; when none is left, it counts as idle for the whole keep-alive.
     */
    public int pruneAndGetAllocationCount(Callback connection, long now) {
        Iterator<Reference<Object>> it = connection.calls.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                // OkHttp also logs each leaked call here; this stub does not.
                it.remove();
                connection.noNewExchanges = true;
                if (connection.calls.isEmpty()) {
                    connection.idleAtNs = now - keepAliveDurationNs;
                    return 0;
                }
            }
        }
        return connection.calls.size();
    }
}
