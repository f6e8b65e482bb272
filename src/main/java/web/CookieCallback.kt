package web

import android.webkit.ValueCallback

/**
 * Told when the browser's last session cookie is stored (callbacks.SwitchFunction kind 8): the page is loaded only
 * then, so its first request already carries the cookies.
 */
class CookieCallback(private val fragment: WebFragment, private val url: String) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        // The stored flag is ignored; the page loads even if a cookie was not set.
        fragment.binding.webView.loadUrl(url)
    }
}
