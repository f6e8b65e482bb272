// Okio's own logger (private in okio.Okio's JVM part) under the name the copy connection.SocketTimeoutWatchdog uses.
package streams;

import java.util.logging.Logger;

public final class IoLogging {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private IoLogging() {
    }
}
