package userx;

import android.webkit.JavascriptInterface;

public final class WebViewBridge {

    public final JsonSerializer helper = new JsonSerializer();

    /**
     * The non-empty path always ends in a throw, so every call counts the latch down exactly once
     * and any waiter is released.
     */
    @JavascriptInterface
    public void hideViews(String[] rule) {
        try {
            if ((rule != null) && (rule.length != 0)) {
                final String json = rule.length > 0 ? rule[0] : null;
                helpers.StringUtils.fail(this.helper.fromJson(Preconditions.class, json));
                throw null;
            } else {
                WebViewHelper.latch.countDown();
            }
        } catch (Throwable e) {
            WebViewHelper.latch.countDown();
            e.printStackTrace();
        }
    }
}
