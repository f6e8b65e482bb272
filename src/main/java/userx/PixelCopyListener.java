package userx;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;

/** Releases the waiting capture when PixelCopy has finished, whatever the result. */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    private final CountDownLatch latch;

    public PixelCopyListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        // copyResult is not kept, so the waiting code must check the copy's outcome itself.
        latch.countDown();
    }
}
