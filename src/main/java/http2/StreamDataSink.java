/*
 * Buffers outgoing data for one HTTP/2 stream and sends it to the connection as DATA frames,
 * limited by the stream's flow-control window. write sends frames while 16384 or more bytes are
 * buffered, and flush sends everything buffered and flushes the connection. close sends the rest
 * with the end-of-stream flag, or an empty final frame, then marks the sink closed and lets the
 * stream cancel itself if needed. emitFrame does the window accounting while holding the stream's
 * lock and sends the frame after releasing it.
 */
package http2;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;
import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;
import kotlin.jvm.internal.Intrinsics;

public final class StreamDataSink implements Sink {
	
	public final Buffer buffer;
	public final boolean finished;
	
	public boolean closed;
	public final Http2Stream stream;

	public StreamDataSink(Http2Stream stream, boolean finished) {
		this.stream = stream;
		this.finished = finished;
		this.buffer = new Buffer();
	}

	@Override
	public final void write(Buffer source, long byteCount) throws IOException {
		Intrinsics.checkNotNullParameter(source, "source");
		byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
		Buffer buffer = this.buffer;
		buffer.write(source, byteCount);

		// Sends full frames of 16384 bytes while enough data is buffered
		while(buffer.size() >= 16384L) {
			this.emitFrame(false);
		}

	}

	public final void emitFrame(boolean outFinishedOnLastFrame) throws IOException {
		long toWrite;
		boolean outFinished;
		synchronized (this.stream) {
			this.stream.writeTimeout.enter();

			try {
				// Waits for flow-control window unless the stream is finished, closed or failed
				while(true) {
					Http2Stream stream = this.stream;
					if(stream.writeBytesTotal < stream.writeBytesMaximum || this.finished || this.closed) {
						break;
					}

					ErrorCode errorCode;
					synchronized (stream) {
						errorCode = stream.errorCode;
					}

					if(errorCode != null) {
						break;
					}

					this.stream.waitForIo();
				}
			} finally {
				this.stream.writeTimeout.exitAndThrowIfTimedOut();
			}

			this.stream.checkOutNotClosed();
			Http2Stream stream = this.stream;
			// toWrite is the smaller of the window left and the buffer. With 10000 bytes of window
			// and 16384 buffered it is 10000, so even a call from close does not mark this frame
			// final and close loops for the rest.
			toWrite = Math.min(stream.writeBytesMaximum - stream.writeBytesTotal, this.buffer.size());
			stream.writeBytesTotal += toWrite;
			if(outFinishedOnLastFrame && toWrite == this.buffer.size()) {
				ErrorCode errorCode;
				synchronized (stream) {
					errorCode = stream.errorCode;
				}

				outFinished = errorCode == null;
			} else {
				outFinished = false;
			}
		}

		// The frame is sent after the stream lock is released, under its own write-timeout window.
		this.stream.writeTimeout.enter();

		try {
			Http2Stream stream = this.stream;
			Http2Connection connection = stream.connection;
			connection.writeData(stream.id, outFinished, this.buffer, toWrite);
		} finally {
			this.stream.writeTimeout.exitAndThrowIfTimedOut();
		}

	}

	@Override
	public final void close() throws IOException {
		Http2Stream stream = this.stream;
		byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
		boolean noError;
		synchronized (stream) {
			if(this.closed) {
				return;
			}

			synchronized (this.stream) {
				noError = this.stream.errorCode == null;
			}
		}

		// If the stream's sink is not yet finished, buffered data goes out with the end-of-stream
		// flag on its last frame. With nothing buffered, an empty end-of-stream frame is sent, but
		// only when the stream had no error code.
		if(!this.stream.sink.finished) {
			boolean hasData = this.buffer.size() > 0L;
			if(hasData) {
				while(this.buffer.size() > 0L) {
					this.emitFrame(true);
				}
			} else if(noError) {
				this.stream.connection.writeData(this.stream.id, true, (Buffer)null, 0L);
			}
		}

		synchronized (this.stream) {
			this.closed = true;
		}

		this.stream.connection.flush();
		this.stream.cancelStreamIfNecessary();
	}

	@Override
	public final Timeout timeout() {
		return this.stream.writeTimeout;
	}

	@Override
	public final void flush() throws IOException {
		Http2Stream stream = this.stream;
		byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
		synchronized (stream) {
			this.stream.checkOutNotClosed();
		}

		while(this.buffer.size() > 0L) {
			this.emitFrame(false);
			this.stream.connection.flush();
		}

	}
}
