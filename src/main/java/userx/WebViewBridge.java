package userx;

import android.webkit.JavascriptInterface;

import java.util.concurrent.CountDownLatch;

public final class WebViewBridge {

    public final JsonSerializer serializer = new JsonSerializer();

    /**
     * Called by the page script with one JSON rect per element to mask; the rects replace the
     * current views. Every call counts the latch down exactly once, so any waiter is released.
     */
    @JavascriptInterface
    public void hideViews(String[] rects) {
        try {
            WebViewMasker.currentViews.clear();
            if ((rects != null) && (rects.length != 0)) {
                for (final String json : rects) {
                    WebViewRect rect = this.serializer.fromJson(WebViewRect.class, json);
                    if (rect != null) {
                        WebViewMasker.currentViews.put(rect.hashCode(), rect);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            CountDownLatch latch = WebViewMasker.latch;
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
