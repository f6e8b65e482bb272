/*
 * Masks sensitive WebView content in captured frames. hideSensitiveViews injects a script that
 * gathers the bounding rects of matching page elements and hands them to the page's hideViews
 * bridge. currentViews is read here as the latest such rects. drawMasks paints a mask for each one
 * and stamps it into pendingViews, so a mask keeps being drawn for visibleThresholdMs after its
 * element vanishes, or longer while the page loads. findWebView keeps the WebView usable for a
 * short grace period after the activity changes.
 */
package userx;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.webkit.WebView;

import drawing.PaintCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Handles masking of WebView elements in Activity screenshots.
 * Tracks and hides sensitive elements like inputs, buttons etc.
 */
public abstract class WebViewMasker {
    /**
     * Weak, so a destroyed WebView can be garbage-collected; findWebView clears it once it goes
     * stale.
     */
    public static WeakReference<WebView> webViewRef;

    /**
     * Joined with extraMaskSelectors into one CSS selector list; when both are null or empty the
     * built-in defaults are used.
     */
    public static String[] maskSelectors;

    /**
     * While true and the page is still loading, expired pending masks are kept instead of being
     * dropped.
     */
    public static final AtomicBoolean allowHide = new AtomicBoolean(true);

    public static String[] extraMaskSelectors;

    /**
     * 0 means no grace period is running; otherwise it holds the wall-clock time the WebView was
     * first seen outside its own activity.
     */
    public static final AtomicLong firstSeenTime = new AtomicLong(0L);

    /**
     * Serves as both the pending-mask lifetime and the WebView grace period, in milliseconds.
     */
    public static long visibleThresholdMs = 110L;

    public static int contentHeight = 0;

    public static CountDownLatch latch;

    public static final ConcurrentHashMap<Integer, AbstractValue> currentViews = new ConcurrentHashMap<>();

    /**
     * Masks drawn in earlier frames, keyed by the element value's hashCode, each stamped with its
     * draw time and the WebView location at that moment.
     */
    public static final ConcurrentHashMap<Integer, PendingMask> pendingViews = new ConcurrentHashMap<>();

    public static String pendingKey = null;

    public static final AtomicBoolean busy = new AtomicBoolean(false);
    public static final AtomicBoolean active = new AtomicBoolean(true);

    public static void hideSensitiveViews(WebView webView) {
        int contentHeight = webView.getContentHeight();
        if (WebViewMasker.contentHeight != contentHeight) {
            WebViewMasker.contentHeight = contentHeight;
        }

        int layoutHeight = webView.getHeight();

        float scale = webView.getScale();

        final StringBuilder js = new StringBuilder()
                .append("(function() { " +
                        "try{   var elements = document.querySelectorAll('");
        // Example: maskSelectors {"a", ".b"} and extraMaskSelectors {"#c"} give "a,.b,#c"; only
        // extras {"#c"} gives "#c".
        String selector = null;
        if (maskSelectors != null && maskSelectors.length != 0) {
            selector = TextUtils.join(",", maskSelectors);
        }

        if (extraMaskSelectors != null && extraMaskSelectors.length != 0) {
            if (selector == null) {
                selector = TextUtils.join(",", extraMaskSelectors);
            } else {
                selector = selector + "," +
                        TextUtils.join(",", extraMaskSelectors);
            }
        }

        if (selector == null) {
            selector = "input,textarea,button,.userx-mask";
        }
        // For each matched element the script pushes a string with rectLeft, rectTop, rectWidth
        // and rectHeight from getBoundingClientRect. Any script error calls hideViews with an
        // empty array, so the bridge is still called.
        js.append(selector).append("');   var result = [];" +
                "   for (i = 0; i < elements.length; i++) {" +
                "      var element = elements[i];" +
                "      if (element) {" +
                "         var rect = element.getBoundingClientRect();" +
                "         result.push(\"{'rectLeft':\" + rect.left + \",'rectTop':\" + rect.top + \",'rectWidth':\" + rect.width + \",'rectHeight':\" + rect.height + \"}\");" +
                "      }" +
                "   }" +
                "   UserX.hideViews(result);" +
                "} catch(err){" +
                "   UserX.hideViews([]);" +
                "}" +
                "})()");
        String script = js.toString();
        webView.evaluateJavascript(script, null);
    }

    /**
     * Example with the 110 ms threshold: a mask stamped at 1000 is kept at now 1080. At now 1200
     * it is removed, unless the page is still loading (progress below 100) and allowHide is true.
     * Returns the masks still kept.
     */
    public static ArrayList<PendingMask> dropExpiredMasks(WebView webView, long now) {
        final ArrayList<Integer> expiredKeys = new ArrayList<>();
        final ArrayList<PendingMask> pendingNow = new ArrayList<>();
        boolean pageLoading = false;
        try {
            final AtomicInteger progress = new AtomicInteger(0);
            progress.set(webView.getProgress());
            // If reading progress throws, pageLoading stays false and timed-out masks are dropped
            // normally.
            pageLoading = progress.get() != 100;
        } catch (Exception e) {
            Logger.logException("p2", e);
        }
        for (Integer key : pendingViews.keySet()) {
            PendingMask pending = pendingViews.get(key);
            if (pending != null) {
                boolean timedOut = now - pending.timestamp >= visibleThresholdMs;
                if (!timedOut || (pageLoading && allowHide.get())) {
                    pendingNow.add(pending);
                } else {
                    expiredKeys.add(key);
                }
            }
        }
        // Keys are removed only after the scan, so the map is not changed while its keys are being
        // walked.
        for (Integer key : expiredKeys) {
            pendingViews.remove(key);
        }
        return pendingNow;
    }

    /**
     * Only the first captured window refreshes masks from currentViews; other windows just replay
     * pending masks that have not expired.
     */
    public static void drawMasks(Activity activity, boolean firstWindow, int[] location, Canvas canvas) {
        WebView webView = findWebView(activity);
        if (webView == null) return;
        Rect webViewRect = new Rect();
        webView.getGlobalVisibleRect(webViewRect);
        long now = System.currentTimeMillis();
        if (firstWindow && !currentViews.isEmpty()) {
            // Expired masks are pruned before the current rects are restamped, so this frame's
            // rects are never counted as expired.
            ArrayList<PendingMask> pendingNow = dropExpiredMasks(webView, now);
            int[] webViewLocation = new int[2];
            webView.getLocationInWindow(webViewLocation);
            for (Integer key : currentViews.keySet()) {
                AbstractValue view = currentViews.get(key);
                if (view != null) {
                    pendingViews.put(view.hashCode(), new PendingMask(webViewLocation, now, view));
                    drawMask(webViewRect, view, location, webViewLocation, canvas);
                }
            }
            for (PendingMask pending : pendingNow) {
                if (!currentViews.containsKey(pending.hashCode())) {
                    // A pending mask with no matching current rect has no element passed, so the
                    // whole visible WebView is covered.
                    drawMask(webViewRect, null, location, pending.location, canvas);
                }
            }
        } else {
            // Each surviving pending mask is drawn without its element and covers the whole
            // visible WebView.
            ArrayList<PendingMask> pendingNow = dropExpiredMasks(webView, now);
            for (PendingMask pending : pendingNow) {
                drawMask(webViewRect, null, location, pending.location, canvas);
            }
        }
    }

    /**
     * Example: the WebView belongs to activity A and B is current. The first call starts the grace
     * period and returns the WebView, and calls within 110 ms still return it. The next call after
     * that resets the clock, clears the reference and returns null. A null activity clears the
     * reference at once.
     */
    public static WebView findWebView(Activity activity) {
        if (webViewRef != null && webViewRef.get() != null) {
            final WebView webView = webViewRef.get();
            if (activity == null) {
                webViewRef = null;
                return null;
            }
            if (webView.getContext() == activity) return webView;
            if (firstSeenTime.get() == 0L) {
                firstSeenTime.set(System.currentTimeMillis());
                return webView;
            } else {
                if (System.currentTimeMillis() - firstSeenTime.get() < visibleThresholdMs) {
                    return webView;
                } else {
                    firstSeenTime.set(0L);
                    webViewRef = null;
                }
            }
        }
        return null;
    }

    /**
     * Covers one element (its client rect in CSS pixels, scaled by the display density) at the
     * WebView's window location, clipped to the WebView's visible area. Without an element, as for
     * a mask kept while the page loads, the whole visible WebView is covered. location is the
     * drawn root view's window location, since the canvas draws in that view's coordinates.
     */
    public static void drawMask(Rect webViewRect, AbstractValue view, int[] location, int[] viewLocation, Canvas canvas) {
        int top = location[1];
        int left = location[0];
        Rect visible = new Rect(webViewRect);
        Rect webViewOnScreen = new Rect(viewLocation[0], viewLocation[1], viewLocation[0] + webViewRect.width(), viewLocation[1] + webViewRect.height());
        Rect mask;
        if (view instanceof WebViewRect) {
            WebViewRect rect = (WebViewRect) view;
            // Example: density 2, element at (10, 20) sized 50×30, WebView at (0, 100) gives the
            // mask (20, 140)–(120, 200) before clipping.
            float density = Resources.getSystem().getDisplayMetrics().density;
            int maskLeft = viewLocation[0] + Math.round(rect.rectLeft * density);
            int maskTop = viewLocation[1] + Math.round(rect.rectTop * density);
            mask = new Rect(maskLeft, maskTop, maskLeft + Math.round(rect.rectWidth * density), maskTop + Math.round(rect.rectHeight * density));
            if (!mask.intersect(webViewOnScreen)) {
                return;
            }
        } else {
            mask = webViewOnScreen;
        }
        // A WebView with no visible area gets no mask.
        if (visible.isEmpty()) {
            return;
        }
        // Example: with the root view at (0, 50), the mask (20, 140)–(120, 200) is moved to (20,
        // 90)–(120, 150) in canvas coordinates.
        mask.offset(-left, -top);
        canvas.drawRect(mask, PaintCache.maskPaint());
    }
}
