/*
 * Streams the payload of a run of HTTP/2 CONTINUATION frames as one okio Source. When the current
 * frame's bytes run out, it reads the next 9-byte frame header from the wrapped source. The fields
 * length, flags, streamId, left and padding carry the current frame's state between read calls. A
 * frame whose flags include END_HEADERS ends the stream, and a frame of another type or for
 * another stream fails with IOException.
 */
package http2;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2;
import okhttp3.internal.http2.Http2Reader;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Source;
import okio.Timeout;
import kotlin.jvm.internal.Intrinsics;

public final class ContinuationSource implements Source {
	
	public final BufferedSource source;
	
	public int length;
	public int flags;
	public int streamId;
	public int left;
	public int padding;

	public ContinuationSource(BufferedSource source) {
		this.source = source;
	}

	@Override
	public final long read(Buffer sink, long byteCount) throws IOException {
		Intrinsics.checkNotNullParameter(sink, "sink");

		// Reads the next frame header whenever the current frame is used up
		while(this.left == 0) {
			// Leftover padding of the used-up frame is skipped before the next header, and the end
			// check just below tests that used-up frame's flags, not the next one's.
			this.source.skip((long)this.padding);
			this.padding = 0;
			if((this.flags & Http2.FLAG_END_HEADERS) != 0) {
				return -1L;
			}

			int previousStreamId = this.streamId;
			this.left = this.length = Util.readMedium(this.source);
			int type = this.source.readByte() & 255;
			this.flags = this.source.readByte() & 255;
			Logger logger = Http2Reader.Companion.getLogger();
			if(logger.isLoggable(Level.FINE)) {
				ByteString ignored = Http2.CONNECTION_PREFACE;
				boolean inbound = true;
				int streamId = this.streamId;
				int length = this.length;
				String message = Http2.INSTANCE.frameLog(inbound, streamId, length, type, this.flags);
				logger.fine(message);
			}

			// The top bit of the stream id is reserved
			this.streamId = this.source.readInt() & Integer.MAX_VALUE;
			if(type != Http2.TYPE_CONTINUATION) {
				throw new IOException(type + " != TYPE_CONTINUATION");
			}

			if(this.streamId != previousStreamId) {
				throw new IOException("TYPE_CONTINUATION streamId changed");
			}
		}

		// Reads no further than the current frame: with left at 5 and byteCount 8192, at most 5
		// bytes are read and left drops to 0.
		long read = this.source.read(sink, Math.min(byteCount, (long)this.left));
		if(read == -1L) {
			return -1L;
		}

		this.left -= (int)read;
		return read;
	}

	@Override
	public final void close() {
	}

	@Override
	public final Timeout timeout() {
		return this.source.timeout();
	}
}
