package calc.detail

import app.home.HomeScreen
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

        @BeforeClass @JvmStatic
        fun startServers() {
            backend = Backend.start()
            pages = CalcPagesServer.start()
            System.setProperty(PagesHost.PROPERTY, pages.url())
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            Backend.stop(backend)
            pages.close()
            System.clearProperty(PagesHost.PROPERTY)
        }
    }

    @Before
    fun serveBundledCatalog() {
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        Backend.publishBundled(backend, app)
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

        val page = Backend.waitFor("page") { shadowOf(detail.binding.webView).lastLoadedUrl }
        // The site's path of the calculator, on the pages stand-in, which answers it with the calculator's page.
        assertEquals(pages.url() + "calculators/bmi", page)
        val html = (java.net.URL(page).openConnection() as java.net.HttpURLConnection).inputStream.use { it.readBytes().decodeToString() }
        assertTrue(html, "<h1>Индекс массы тела</h1>" in html)
        val texts = MainScreen.texts(detail.requireView())
        assertTrue(texts.toString(), "Индекс массы тела" in texts)
        assertTrue(texts.toString(), "Общие" in texts)
    }

    @Test
    fun favouriteItemTogglesItOnTheServer() {
        val detail = openBmi()
        val id = detail.calculator.id

        val item = Backend.waitFor("menu") { detail.favoritesItem ?: detail.requireActivity().invalidateOptionsMenu().let { null } }
        assertEquals(false, item.isChecked)

        detail.onOptionsItemSelected(item)
        Backend.waitFor("favourite on the server") { backend.favorites("").takeIf { id in it } }

        Backend.waitFor("stored state shown") { item.takeIf { it.isChecked } }
        detail.onOptionsItemSelected(item)
        Backend.waitFor("favourite off on the server") { backend.favorites("").takeIf { id !in it } }
        assertEquals(emptySet<Long>(), backend.favorites(""))
    }
}
