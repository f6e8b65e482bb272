// Stand-in for the task OkHttp's Http2Connection.sendDegradedPingLater queues (private to the library): writes
// the degraded ping (payload 2, 0) that checks a connection after a stream timed out.
package tasks;

import http2.Http2Connection;

public final class ConnectionPingTask extends okhttp3.internal.concurrent.Task {
    public final Http2Connection connection;

    public ConnectionPingTask(String name, Http2Connection connection) {
        super(name, true);
        this.connection = connection;
    }

    @Override
    public long runOnce() {
        connection.writePing(false, 2, 0);
        return -1L;
    }
}
