/*
 * Runs one stream-level job for a connection, chosen by taskType. Type 0 removes the stream id
 * from the connection's stream map. Type 1 writes RST_STREAM with the error code in payload and
 * fails the connection if the write throws IOException. Any other value writes RST_STREAM with
 * CANCEL and then removes the stream. The payload must be an ErrorCode for types 0 and 1 and a
 * List otherwise, or the cast throws ClassCastException; every branch returns -1.
 */
package http2;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.ErrorCode;
import kotlin.jvm.internal.Intrinsics;
import qd.NamedRunnable;

public final class StreamTask extends NamedRunnable {
	public final int taskType;
	public final Http2Connection connection;
	public final int streamId;
	public final Object payload;

	public StreamTask(String name, Http2Connection connection, int streamId, Object payload, int taskType) {
		super(name, true);
		this.taskType = taskType;
		this.connection = connection;
		this.streamId = streamId;
		this.payload = payload;
	}

	@Override
	public final long runOnce() {
		switch(taskType) {
			case 0: {
				Object observer = this.connection.stateLock;
				ErrorCode errorCode = (ErrorCode)this.payload;
				observer.getClass();
				Intrinsics.checkNotNullParameter(errorCode, "errorCode");
				synchronized (connection) {
					this.connection.streams.remove(this.streamId);
				}

				return -1L;
			}
			case 1: {
				Http2Connection connection = this.connection;

				try {
					int streamId = this.streamId;
					ErrorCode statusCode = (ErrorCode)this.payload;
					connection.getClass();
					Intrinsics.checkNotNullParameter(statusCode, "statusCode");
					Http2Writer writer = connection.writer;
					writer.rstStream(streamId, statusCode);
				} catch (IOException e) {
					connection.failConnection(e);
				}

				return -1L;
			}
			default: {
				Object observer = this.connection.stateLock;
				List requestHeaders = (List)this.payload;
				observer.getClass();
				Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");

				try {
					this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
					// The stream map is changed only while holding the connection's lock, as in
					// case 0.
					synchronized (connection) {
						this.connection.streams.remove(this.streamId);
					}
				} catch (IOException e) {
				}

				return -1L;
			}
		}
	}
}
