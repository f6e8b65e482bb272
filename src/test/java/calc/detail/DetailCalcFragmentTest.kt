/*
 * Exercises the calculator screen reached by clicking a row of the home list, against three local
 * servers: the calculators backend, a pages server holding the bundled archive, and an ads server.
 * The companion starts all three and sets their host properties for the class. Each test resets
 * the backend and publishes the bundled catalog and archive. Tests then open the bmi calculator
 * through HomeScreen and check its page, its favourite and report menu items, its banner, and the
 * rollback prompt after a page error, polling the main looper for each asynchronous result.
 */
package calc.detail

import adsserver.AdsServer
import ads.AdsHost
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.home.HomeScreen
import app.report.ReportErrorFragment
import dialogs.MessageDialogFragment
import model.AdsType
import ru.ixviza.drhelp.App
import ru.ixviza.drhelp.data.source.db.AppDatabase
import web.PortalWebFragment
import calcbackend.Backend
import calcbackend.CalcBackendServer
import calcpages.CalcPagesServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The calculator screen opened from a row of the home list. */
@RunWith(RobolectricTestRunner::class)
class DetailCalcFragmentTest {
    companion object {
        private lateinit var backend: CalcBackendServer
        private lateinit var pages: CalcPagesServer
        private lateinit var ads: AdsServer

        @BeforeClass @JvmStatic
        fun startServers() {
            // Each server's address is set as a system property for the app to read; the backend
            // one is set inside Backend.start.
            backend = Backend.start()
            pages = CalcPagesServer.start()
            System.setProperty(PagesHost.PROPERTY, pages.url())
            ads = AdsServer.start()
            System.setProperty(AdsHost.PROPERTY, ads.url())
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            Backend.stop(backend)
            pages.close()
            System.clearProperty(PagesHost.PROPERTY)
            ads.close()
            System.clearProperty(AdsHost.PROPERTY)
        }
    }

    @Before
    fun serveBundledCatalog() {
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        Backend.publishBundled(backend, app)
        // The pages server gets the same bundled archive, so it can answer the calculator page
        // paths.
        pages.publishArchive(app.resources.openRawResource(R.raw.default_calculators_source).use { it.readBytes() })
    }

    private fun openBmi(): DetailCalcFragment {
        val (activity, home) = HomeScreen.open()
        HomeScreen.row(HomeScreen.list(home), "Индекс массы тела").performClick()
        return Backend.waitFor("calculator screen") { HomeScreen.shown<DetailCalcFragment>(activity) }
    }

    @Test
    fun openingCalculatorLoadsItsPageAndShowsTitleAndTags() {
        val detail = openBmi()

        // lastLoadedUrl stays null until the web view loads something, so the wait returns once a
        // page was requested.
        val page = Backend.waitFor("page") { shadowOf(detail.binding.webView).lastLoadedUrl }
        // The site's path of the calculator, on the pages stand-in, which answers it with the calculator's page.
        assertEquals(pages.url() + "calculators/bmi", page)
        // Fetching the URL directly checks that the pages server really serves the calculator's
        // page at that path.
        val html = (java.net.URL(page).openConnection() as java.net.HttpURLConnection).inputStream.use { it.readBytes().decodeToString() }
        assertTrue(html, "<h1>Индекс массы тела</h1>" in html)
        val texts = MainScreen.texts(detail.requireView())
        assertTrue(texts.toString(), "Индекс массы тела" in texts)
        // The screen also shows the calculator's tag, the group it is listed under on the home
        // screen.
        assertTrue(texts.toString(), "Общие" in texts)
    }

    @Test
    fun favouriteItemTogglesItOnTheServer() {
        val detail = openBmi()
        val id = detail.calculator.id

        // The favourites item exists only once the options menu is built; until then each poll
        // invalidates the menu and returns null to keep waiting.
        val item = Backend.waitFor("menu") { detail.favoritesItem ?: detail.requireActivity().invalidateOptionsMenu().let { null } }
        assertEquals(false, item.isChecked)

        detail.onOptionsItemSelected(item)
        Backend.waitFor("favourite on the server") { backend.favorites("").takeIf { id in it } }

        // Waiting until the item is checked ensures the second toggle starts from the on state.
        Backend.waitFor("stored state shown") { item.takeIf { it.isChecked } }
        detail.onOptionsItemSelected(item)
        Backend.waitFor("favourite off on the server") { backend.favorites("").takeIf { id !in it } }
        // After turning it off, the server holds no favourites at all, since this test adds no
        // other.
        assertEquals(emptySet<Long>(), backend.favorites(""))
    }

    /** The report item opens the report form for this calculator. */
    @Test
    fun reportItemOpensTheReportForm() {
        val detail = openBmi()
        // The report item is looked up in the activity's options menu once a non-null favourites
        // item shows the menu is built; otherwise the menu is invalidated and the poll retries.
        val item = Backend.waitFor("menu") { detail.favoritesItem?.let { shadowOf(detail.requireActivity()).optionsMenu.findItem(R.id.report) } ?: detail.requireActivity().invalidateOptionsMenu().let { null } }

        detail.onOptionsItemSelected(item)

        val report = Backend.waitFor("report screen") { HomeScreen.shown<ReportErrorFragment>(detail.requireActivity() as ru.ixviza.drhelp.presentation.main.MainActivity) }
        assertEquals("Индекс массы тела", report.binding.calcTitle.text.toString())
    }

    /** The banner shows the advert for banners; a tap hides it and opens its link in the browser screen. */
    @Test
    fun bannerTapHidesItAndOpensItsLink() {
        ads.reset()
        // The stored profile, user 77 with source index 1, decides which ads host path the app
        // asks, and the banner advert is published under that host.
        RuntimeEnvironment.getApplication().getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE).edit()
            .putString("user_id", "77").putInt("profile_source_id", 1).commit()
        ads.putAdvert("backend-three.example", AdsType.BANNER.value, "https://promo.example/b", "https://promo.example/b.png", null)
        val detail = openBmi()
        Backend.waitFor("banner") { detail.viewModel.banner }

        // The tap hides the banner right away, checked before any waiting, and routes to the
        // browser screen with the advert's link.
        detail.binding.banner.performClick()

        assertEquals(View.GONE, detail.binding.banner.visibility)
        val browser = Backend.waitFor("browser") { HomeScreen.shown<PortalWebFragment>(detail.requireActivity() as ru.ixviza.drhelp.presentation.main.MainActivity) }
        assertEquals("https://promo.example/b", shadowOf(browser.binding.webView).lastLoadedUrl)
    }

    /** A page that fails to load asks to roll back; yes marks the current catalog deprecated and goes back to the home list. */
    @Test
    fun pageErrorOffersRollbackAndYesDeprecatesTheCatalog() {
        val detail = openBmi()
        val activity = detail.requireActivity() as ru.ixviza.drhelp.presentation.main.MainActivity

        // A hand-built request for the last loaded page, marked as main frame, so the client
        // treats it as a failure of the page itself.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(shadowOf(detail.binding.webView).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // Calling the web view client's error callback directly produces a host lookup failure
        // without any real network error.
        shadowOf(detail.binding.webView).webViewClient.onReceivedError(detail.binding.webView, request, error)
        // The prompt is a MessageDialogFragment among the detail screen's child fragments; its
        // dialog is read as an AlertDialog to press the yes button.
        val prompt = Backend.waitFor("prompt") { detail.childFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().firstOrNull()?.dialog as AlertDialog? }
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The home fragment in the container with a single back-stack entry means the app went
        // back to the home list.
        Backend.waitFor("back to the home list") { activity.supportFragmentManager.takeIf { it.findFragmentById(R.id.main_container) is app.home.HomeFragment && it.backStackEntryCount == 1 } }
        val db = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as app.di.AppComponent).databaseProvider.get() as AppDatabase
        // The stored catalog row in main_calc_info must now have deprecated set to 1.
        db.openHelper.readableDatabase.query("SELECT deprecated FROM main_calc_info").use { assertTrue(it.moveToFirst() && it.getInt(0) == 1) }
    }
}
