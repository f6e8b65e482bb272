// Okio's AsyncTimeout under the name the copy connection.SocketTimeoutWatchdog extends, with the older Okio's
// newTimeoutException that gives an InterruptedIOException ("timeout", with the cause when there is one).
package streams;

import java.io.IOException;
import java.io.InterruptedIOException;

import okio.AsyncTimeout;

public class AsyncWatchdog extends AsyncTimeout {
    @Override
    public InterruptedIOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
