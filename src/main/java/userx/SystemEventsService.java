package userx;

import java.util.concurrent.atomic.AtomicLong;

/** Wall-clock times of the last home and back presses seen by the SDK. */
public final class SystemEventsService {
    /**
     * 0 means no press seen yet; AtomicLong lets any thread read and set it.
     */
    public static final AtomicLong lastHomePress = new AtomicLong(0L);
    public static final AtomicLong lastBackPressed = new AtomicLong(0L);

    private SystemEventsService() {
    }
}
