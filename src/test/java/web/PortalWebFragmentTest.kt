/*
 * Launches the main activity under Robolectric, navigates its router to the browser screen and
 * checks the PortalWebFragment placed in main_container: the URL it loads, the cookies it sets
 * from stored tokens, and how its WebViewClient routes special and foreign links. Tokens are
 * seeded into the "MultidocPreferences" shared preferences before the screen opens. Link routing
 * is tested by calling shouldOverrideUrlLoading directly with a hand-built request, where true
 * means the WebView does not load the URL itself.
 */
package web

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import modules.StorageModule
import navigation.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The browser screen (Screens.browserScreen) opens the page with the signed-in user's tokens as the portal's cookies. */
@RunWith(RobolectricTestRunner::class)
class PortalWebFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Runs after each test, so every test must assign controller first, or reading the lateinit
     * property throws.
     */
    @After
    fun close() = controller.pause().stop().destroy().let { }

    @Test
    fun pageLoadsWithTheTokenCookies() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE).edit()
            .putString("access_token", "acc-1").putString("refresh_token", "ref-2")
            .putString("user_encrypted_id", "enc-3").commit()
        controller = MainScreen.launch().setup()
        // Runs the posted setup work so the activity is ready before the router is used.
        ShadowLooper.idleMainLooper()

        StorageModule.INSTANCE.provider.router.navigateTo(Screens.browserScreen("https://info.portal.example/news"))
        // Lets the router's fragment transaction finish, so main_container holds the new fragment
        // before it is looked up.
        ShadowLooper.idleMainLooper()

        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as PortalWebFragment
        assertEquals("https://info.portal.example/news", shadowOf(screen.binding.webView).lastLoadedUrl)
        // The cookies are read back by the portal's parent domain; orEmpty turns a missing cookie
        // header into "" so the check below fails with a message rather than on null.
        val cookies = CookieManager.getInstance().getCookie(".portal.example").orEmpty()
        // Each name=value pair must appear somewhere in the header, in any order; the header
        // itself is the failure message.
        assertTrue(cookies, listOf("auth_token=acc-1", "refresh_token=ref-2", "encryptedId=enc-3").all { it in cookies })
    }

    /** The page's log-out link (dialog:logout) is not loaded: the stored tokens are cleared. */
    @Test
    fun logoutLinkClearsTheTokens() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE)
        prefs.edit().putString("access_token", "acc-1").putString("refresh_token", "ref-2").commit()
        val screen = openPortal()

        val handled = shadowOf(screen.binding.webView).webViewClient.shouldOverrideUrlLoading(screen.binding.webView, request("https://info.portal.example/dialog:logout"))

        assertTrue(handled)
        // The cleared tokens read back as empty strings, not as removed keys, which would give the
        // null default.
        assertEquals("", prefs.getString("access_token", null))
        assertEquals("", prefs.getString("refresh_token", null))
    }

    /** The page's log-in link (dialog:login) opens the login screen instead. */
    @Test
    fun loginLinkOpensTheLogin() {
        val screen = openPortal()

        // The colon is percent-encoded here, so the login link must be recognised in its encoded
        // form too.
        assertTrue(shadowOf(screen.binding.webView).webViewClient.shouldOverrideUrlLoading(screen.binding.webView, request("https://info.portal.example/dialog%3Alogin")))

        assertEquals(ru.ixviza.drhelp.presentation.login.MultidocLoginActivity::class.java.name,
            shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    /** Only the clinic's own host loads inside the app; a foreign host that names it in its query opens outside. */
    @Test
    fun foreignHostOpensOutsideTheApp() {
        val screen = openPortal()
        val client = shadowOf(screen.binding.webView).webViewClient

        assertFalse(client.shouldOverrideUrlLoading(screen.binding.webView, request("https://www.clinicdesk.example/visit")))
        // The host decides, not a mention in the query: this URL is intercepted and handed to an
        // activity outside the app.
        assertTrue(client.shouldOverrideUrlLoading(screen.binding.webView, request("https://other.example/?r=clinicdesk.example")))
        assertEquals("https://other.example/?r=clinicdesk.example", shadowOf(controller.get()).nextStartedActivity.dataString)
    }

    /** The browser screen as the router opens it, over the main screen. */
    private fun openPortal(): PortalWebFragment {
        controller = MainScreen.launch().setup()
        ShadowLooper.idleMainLooper()
        StorageModule.INSTANCE.provider.router.navigateTo(Screens.browserScreen("https://info.portal.example/"))
        ShadowLooper.idleMainLooper()
        return controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as PortalWebFragment
    }

    /**
     * A main-frame GET with a user gesture and no redirect; only the URL varies between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
