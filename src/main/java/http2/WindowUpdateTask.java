/*
 * Sends one WINDOW_UPDATE frame through the connection's writer, growing the given stream's
 * flow-control window by increment. If the write throws IOException, the connection is closed with
 * PROTOCOL_ERROR as both codes and that exception as the cause. The task returns -1 either way.
 */
package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Writer;
import qd.NamedRunnable;

public final class WindowUpdateTask extends NamedRunnable {
	public final Http2Connection connection;
	public final int streamId;
	public final long increment;

	public WindowUpdateTask(String name, Http2Connection connection, int streamId, long increment) {
		super(name, true);
		this.connection = connection;
		this.streamId = streamId;
		this.increment = increment;
	}

	@Override
	public final long runOnce() {
		Http2Connection connection = this.connection;

		try {
			Http2Writer writer = connection.getWriter();
			int streamId = this.streamId;
			long increment = this.increment;
			writer.windowUpdate(streamId, increment);
		} catch (IOException e) {
			connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
		}

		return -1L;
	}
}
