package pro.userx;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

import userx.SdkController;
import userx.WebViewBridge;
import userx.WebViewMasker;

/**
 * The UserX SDK's public entry point. init checks the key and, when it is valid, starts recording
 * for the application the SDK finds itself; an invalid key leaves the SDK off.
 */
public final class UserX {
    private UserX() {
    }

    public static void init(String apiKey) {
        UserX2.initialize(null, apiKey);
    }

    /** Uncaught exceptions are stored in the session store and then passed on. */
    public static void setCatchExceptions(boolean catchExceptions) {
        UserX2.instance();
        SdkController.instance.settings.catchExceptions = catchExceptions;
    }

    /**
     * The WebView whose form fields (input, textarea, button, .userx-mask) are covered in the
     * screenshots. The page reports their places through the "UserX" script interface, which a page
     * sees from its next load on, so call this before loading the page. Does nothing while the SDK
     * is off.
     */
    public static void setWebView(WebView webView) {
        UserX2.instance();
        if (!SdkController.enabled.get() || webView == null) {
            return;
        }
        webView.addJavascriptInterface(new WebViewBridge(), "UserX");
        WebViewMasker.webViewRef = new WeakReference<>(webView);
    }
}
