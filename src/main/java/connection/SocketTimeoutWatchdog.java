/*
 * Reacts to an expired timeout according to kind: it cancels a call; it cancels an HTTP/2 stream
 * and probes that stream's connection with a ping; or it closes a socket. The target is cast to
 * the type its kind expects, so kind and target must be passed as matching pairs.
 * newTimeoutException supplies the exception that callers throw, and throwIfTimedOut throws it
 * once exit() reports that the timeout fired.
 */
package connection;

import okhttp3.internal.http2.ErrorCode;
import http2.Http2Connection;
import http2.Http2Stream;
import okhttp3.internal.connection.RealCall;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import streams.AsyncWatchdog;
import streams.IoLogging;

import okio.Okio;

import tasks.ConnectionPingTask;
import okhttp3.internal.concurrent.TaskQueue;

/**
 * Timeout watchdog with three kinds: 0 cancels a call, 1 handles an HTTP/2 stream
 * and 2 closes a socket.
 */
public final class SocketTimeoutWatchdog extends AsyncWatchdog {
    public final Object target;
    public final int kind;

    /**
     * kind selects both the timeout exception and the timedOut action; timedOut sends any value
     * other than 0 and 1 to the socket-closing branch.
     */
    public SocketTimeoutWatchdog(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public SocketTimeoutWatchdog(Socket socket) {
        this.kind = 2;
        this.target = socket;
    }

    @Override
    public final InterruptedIOException newTimeoutException(IOException cause) {
        // Kinds 1 and 2 report a SocketTimeoutException with the message timeout, chained to cause
        // when one is given; every other kind uses the superclass exception.
        switch (this.kind) {
            case 1: {
                SocketTimeoutException ste = new SocketTimeoutException("timeout");
                if (cause != null) {
                    ste.initCause(cause);
                }
                return ste;
            }
            case 2: {
                SocketTimeoutException ste = new SocketTimeoutException("timeout");
                if (cause != null) {
                    ste.initCause(cause);
                }
                return ste;
            }
        }
        return super.newTimeoutException(cause);
    }
    
    @Override
    public final void timedOut() {
        switch (this.kind) {
            case 0: {
                ((RealCall) target).cancel();
                return;
            }
            case 1: {
                ((Http2Stream) target).closeLater(ErrorCode.CANCEL);

                // The stream's connection is then pinged, with at most one ping outstanding at a
                // time.
                Http2Connection connection = ((Http2Stream) target).connection;
                long deadline;
                synchronized (connection) {
                    long pongsReceived = connection.pongsReceived;
                    long pingsSent = connection.pingsSent;
                    // An earlier ping still lacks its pong, so no second ping is sent; for
                    // example, pingsSent 3 and pongsReceived 2 return here.
                    if (pongsReceived < pingsSent) {
                        return;
                    }
                    connection.pingsSent = pingsSent + 1L;
                    // The pong is due one second (10^9 ns) from now; the counter and the deadline
                    // change under the connection lock, and the task is scheduled after the lock
                    // is released.
                    deadline = 1000000000L + System.nanoTime();
                    connection.pongDeadlineNs = deadline;
                }
                TaskQueue writerQueue = connection.writerQueue;
                final ConnectionPingTask ping = new ConnectionPingTask(connection.connectionName + " ping", connection);
                // A delay of 0 runs the ping on the writer queue as soon as it can.
                writerQueue.schedule(ping, 0L);
                return;
            }
            default: {
                Socket socket = (Socket) target;
                try {
                    socket.close();
                } catch (Exception e) {
                    IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
                } catch (AssertionError e) {
                    // Only an AssertionError that Okio.isAndroidGetsocknameError recognizes is
                    // logged like an ordinary close failure; any other is rethrown.
                    if (Okio.isAndroidGetsocknameError(e)) {
                        IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
                    } else {
                        throw e;
                    }
                }
                return;
            }
        }
    }

    /**
     * exit() is true when the timeout fired, and the InterruptedIOException is then thrown without
     * a throws clause.
     */
    public final void throwIfTimedOut() {
        if (exit()) {
            throw sneakyThrow(newTimeoutException(null));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the exception leaves unchanged; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
