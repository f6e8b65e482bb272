package render;

import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Frame probe of the UserX capture loop (variant 25): posted to the main thread, it records how
 * long the main thread took to reach it and releases the capture thread.
 */
public final class ActionCallback implements Runnable {
    private final Object owner;
    private final CountDownLatch latch;
    private final AtomicInteger duration;
    private final int kind;
    private final long postedAt;

    public ActionCallback(Object owner, CountDownLatch latch, AtomicInteger duration, int kind) {
        this.owner = owner;
        this.latch = latch;
        this.duration = duration;
        this.kind = kind;
        // The clock starts at construction, so the measured delay includes the time spent queued,
        // provided the object is posted right after it is built.
        this.postedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void run() {
        // uptimeMillis never goes backwards, so the result is non-negative. The int cast holds up
        // to about 24.8 days (2,147,483,647 ms).
        duration.set((int) (SystemClock.uptimeMillis() - postedAt));
        // The count-down comes after the set, so the thread returning from await sees the stored
        // duration.
        latch.countDown();
    }
}
