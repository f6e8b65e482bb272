// Stand-in for the state of OkHttp's Http2Stream that the http2 and connection copies reach (private to the
// library): its id and connection, the write window, the error code, its DATA sink (the copy StreamDataSink) and
// write timeout.
package http2;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;
import streams.AsyncWatchdog;

public final class Http2Stream {
    public final int id;
    public final Http2Connection connection;
    public long writeBytesTotal;
    public long writeBytesMaximum;
    public ErrorCode errorCode;
    public final StreamDataSink sink;
    public final StreamTimeout writeTimeout = new StreamTimeout();

    public Http2Stream(int id, Http2Connection connection, long writeBytesMaximum, boolean outFinished) {
        this.id = id;
        this.connection = connection;
        this.writeBytesMaximum = writeBytesMaximum;
        this.sink = new StreamDataSink(this, outFinished);
    }

    /** Waits until the window grows or the stream fails; an interrupt ends the wait with InterruptedIOException. */
    public synchronized void waitForIo() throws InterruptedIOException {
        try {
            wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }
    }

    public synchronized void addBytesToWriteWindow(long delta) {
        writeBytesMaximum += delta;
        notifyAll();
    }

    public void checkOutNotClosed() throws IOException {
        if (sink.closed) {
            throw new IOException("stream closed");
        }
        if (sink.finished) {
            throw new IOException("stream finished");
        }
        if (errorCode != null) {
            throw new StreamResetException(errorCode);
        }
    }

    /** Once its sink is closed or finished, the stream leaves the connection. */
    public void cancelStreamIfNecessary() {
        if (sink.closed || sink.finished) {
            connection.streams.remove(id);
        }
    }

    /** Records the error once and has the writer queue send RST_STREAM (the copy StreamTask, type 1). */
    public void closeLater(ErrorCode code) {
        synchronized (this) {
            if (errorCode != null) {
                return;
            }
            errorCode = code;
            notifyAll();
        }
        // Unlike OkHttp, which first drops the stream from the connection and skips the reset once
        // both directions finished, this stub always queues it.
        connection.writerQueue.schedule(new StreamTask(connection.connectionName + "[" + id + "] writeSynReset",
                connection, id, code, 1), 0L);
    }

    /** The write timeout: a timed-out write cancels the stream. */
    public final class StreamTimeout extends AsyncWatchdog {
        @Override
        protected void timedOut() {
            closeLater(ErrorCode.CANCEL);
        }

        public void exitAndThrowIfTimedOut() throws IOException {
            if (exit()) {
                throw newTimeoutException(null);
            }
        }
    }
}
