/*
 * Scans a connection pool for idle connections and evicts at most one per run, closing its socket.
 * The scan counts in-use and idle connections, each under that connection's own lock, and
 * remembers the one idle the longest. That connection is evicted when it has been idle for at
 * least the pool's keep-alive, or when the pool holds more idle connections than allowed. The
 * result is in nanoseconds: 0 after an eviction or a lost race, the time left on the keep-alive
 * when a connection is idle, the full keep-alive when all are in use, and -1 when the pool has no
 * connections.
 */
package connection;

import java.net.Socket;
import java.util.Iterator;

import tasks.Task;

public final class IdleConnectionCleaner extends Task {
    public final ConnectionPool pool;

    public IdleConnectionCleaner(ConnectionPool pool, String name) {
        super(name, true);
        this.pool = pool;
    }

    @Override
    public final long runCleanup() {
        ConnectionPool pool = this.pool;
        long now = System.nanoTime();
        long longestIdleDurationNs = Long.MIN_VALUE;
        Callback longestIdleConnection = null;
        int idleConnectionCount = 0;
        int inUseConnectionCount = 0;
        Iterator it = pool.connections.iterator();
        while (it.hasNext()) {
            Callback connection = (Callback) it.next();
            synchronized (connection) {
                // A positive allocation count marks the connection as in use; otherwise its idle
                // time is measured from idleAtNs.
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount++;
                } else {
                    idleConnectionCount++;
                    long idleDurationNs = now - connection.idleAtNs;
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs;
                        longestIdleConnection = connection;
                    }
                }
            }
        }
        long maxIdleDurationNs = pool.keepAliveDurationNs;
        if (longestIdleDurationNs >= maxIdleDurationNs || idleConnectionCount > pool.maxIdleConnections) {
            synchronized (longestIdleConnection) {
                // The lock was dropped after the scan, so the state is checked again: if a call
                // took the connection, or idleAtNs no longer matches the value seen in the scan,
                // nothing is evicted.
                if (!longestIdleConnection.calls.isEmpty() || longestIdleConnection.idleAtNs + longestIdleDurationNs != now) {
                    return 0L;
                }
                // It is marked before removal so that no new exchange starts on it while its
                // socket is closed outside the lock.
                longestIdleConnection.noNewExchanges = true;
                pool.connections.remove(longestIdleConnection);
            }
            Socket socket = longestIdleConnection.socket;
            // Close quietly: only checked exceptions are swallowed.
            try {
                socket.close();
            } catch (AssertionError e) {
                throw e;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
            // Once the pool is empty, the pending tasks on the cleanup queue are cancelled.
            if (pool.connections.isEmpty()) {
                pool.cleanupQueue.cancelAll();
            }
            return 0L;
        }
        // Example: a keep-alive of 300 s and a longest idle time of 120 s give 180 s, the time
        // until that connection reaches the limit.
        if (idleConnectionCount > 0) {
            return maxIdleDurationNs - longestIdleDurationNs;
        }
        if (inUseConnectionCount > 0) {
            return maxIdleDurationNs;
        }
        return -1;
    }
}
