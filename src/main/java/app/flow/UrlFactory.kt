package app.flow

import web.PortalWebFragment

/**
 * The browser screen's fragment factory: builds the portal page for url. kind is the screen
 * code the caller passes.
 */
class UrlFactory(private val url: String, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each call builds a new fragment for the same url.
     */
    override fun invoke(p1: Any?): Any? = PortalWebFragment.newInstance(url)
}
