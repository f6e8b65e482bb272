// Stand-in for the state of OkHttp's Http2Connection that the http2 and connection copies reach (private to the
// library): its name, lock, open streams, frame writer and writer queue, and the degraded-ping counters. Frames go
// out through OkHttp's own Http2Writer.
package http2;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.Http2Writer;
import okio.Buffer;
import okio.BufferedSink;

public final class Http2Connection {
    public final String connectionName;
    public final Object stateLock = new Object();
    public final Map<Integer, Http2Stream> streams = new ConcurrentHashMap<>();
    public final Http2Writer writer;
    public final TaskQueue writerQueue = TaskRunner.INSTANCE.newQueue();
    public long pingsSent;
    public long pongsReceived;
    public long pongDeadlineNs;

    public Http2Connection(String connectionName, BufferedSink sink, boolean client) {
        this.connectionName = connectionName;
        this.writer = new Http2Writer(sink, client);
    }

    /** Writes byteCount bytes of buffer as DATA frames no larger than the writer allows; END_STREAM on the last. */
    public void writeData(int streamId, boolean outFinished, Buffer buffer, long byteCount) throws IOException {
        if (byteCount == 0L) {
            writer.data(outFinished, streamId, buffer, 0);
            return;
        }
        // Unlike OkHttp, this stub never waits for the connection's flow-control window; only the
        // writer's largest frame size splits the data.
        while (byteCount > 0L) {
            int toWrite = (int) Math.min(byteCount, writer.maxDataLength());
            byteCount -= toWrite;
            writer.data(outFinished && byteCount == 0L, streamId, buffer, toWrite);
        }
    }

    public void writePing(boolean reply, int payload1, int payload2) {
        try {
            writer.ping(reply, payload1, payload2);
        } catch (IOException e) {
            failConnection(e);
        }
    }

    public void flush() throws IOException {
        writer.flush();
    }

    /** A failed write ends the connection: every stream is dropped and the writer closed. */
    public void failConnection(IOException e) {
        streams.clear();
        writerQueue.shutdown();
        try {
            writer.close();
        } catch (IOException ignored) {
        }
    }
}
