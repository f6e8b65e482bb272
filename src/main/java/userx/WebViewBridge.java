package userx;

import android.webkit.JavascriptInterface;

import java.util.concurrent.CountDownLatch;

public final class WebViewBridge {

    public final JsonSerializer helper = new JsonSerializer();

    /**
     * Called by the page script with one JSON rect per element to mask; the rects replace the
     * current views. Every call counts the latch down exactly once, so any waiter is released.
     */
    @JavascriptInterface
    public void hideViews(String[] rule) {
        try {
            WebViewMasker.currentViews.clear();
            if ((rule != null) && (rule.length != 0)) {
                for (final String json : rule) {
                    WebViewRect rect = this.helper.fromJson(WebViewRect.class, json);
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
