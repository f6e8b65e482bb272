package web

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.FragmentBrowserBinding
import base.BaseFragment
import calc.detail.PortalWebViewClient
import extensions.observe
import extensions.viewBinding
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.browser.BrowserViewModel

/**
 * The portal page in a web view (the browser screen). PortalWebViewClient kind 1 routes the
 * page's links: log-in and log-out dialogs, the partner apps' schemes and outside links.
 */
class PortalWebFragment : BaseFragment(R.layout.fragment_browser) {

    companion object {
        /**
         * The session the partner apps are opened with (their links get "?s=<token>"): the
         * signed-in user's access token, set once a page has loaded, cleared on log-out.
         */
        @JvmField
        var sessionToken: String? = null

        /**
         * The url goes in the arguments under "url", so it survives fragment re-creation.
         */
        fun newInstance(url: String): PortalWebFragment =
            PortalWebFragment().also { it.arguments = bundleOf("url" to url) }
    }

    /**
     * Internal members get mangled JVM names; this keeps the Java getter as getViewModel.
     */
    @get:JvmName("getViewModel")
    internal val viewModel: BrowserViewModel by viewModels()

    val binding: FragmentBrowserBinding by viewBinding()

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_browser)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = PortalWebViewClient(this, 1)
        // The user's tokens go in as the portal's cookies (callbacks.SwitchFunction kind 8); the page
        // loads once the last one is stored (CookieCallback). The portal client routes its links.
        observe(viewModel.state) { state ->
            callbacks.SwitchFunction(8, this).invoke(state.url to state.tokens)
            binding.webView.webViewClient = PortalWebViewClient(this, 1)
        }
    }

    fun onPageLoaded() {
        // takeIf turns an empty token into null, the same as having no state or no tokens.
        sessionToken = viewModel.state.value?.tokens?.authToken?.takeIf { it.isNotEmpty() }
    }

    override fun onBackPressed() {
        // Back steps through the web history first; only at its start does the router leave the
        // screen.
        if (binding.webView.canGoBack()) binding.webView.goBack() else viewModel.router.exit()
    }
}

/** The browser screen under the name the page callbacks use. */
typealias WebFragment = PortalWebFragment
