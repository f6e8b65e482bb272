package ru.ixviza.drhelp.presentation.welcome

import android.content.Intent
import android.net.Uri
import calcbackend.Backend
import calcbackend.CalcBackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.presentation.main.MainActivity
import visits.VisitServer

@RunWith(RobolectricTestRunner::class)
class MultiDocWelcomeActivityTest {

    companion object {
        private lateinit var backend: CalcBackendServer

        /** The backend knows one calculator under the external id "ext-7" (started before the app builds its API client). */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend.start()
            // Calculator 7, alias "glasgow", in category 1 ("Общие").
            backend.publish(1L, emptyMap(), Backend.calculators(1, "Общие", Triple(7L, "Шкала Глазго", "glasgow")))
            // Maps the external id "ext-7" to calculator 7.
            backend.linkExternalId("ext-7", 7L)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    private lateinit var visits: VisitServer

    @Before
    fun startServers() {
        visits = VisitServer.start()
        // Set before the welcome screen starts, so its visit tracking goes to this server.
        System.setProperty(VisitServer.PROPERTY, visits.url())
    }

    @After
    fun stopServers() {
        // Cleared so no later test posts to a closed server.
        System.clearProperty(VisitServer.PROPERTY)
        visits.close()
    }

    /** Starts the welcome screen and returns the url the main screen it opens gets (waiting for a lookup). */
    private fun open(intent: Intent): String? {
        val welcome = Robolectric.buildActivity(MultiDocWelcomeActivity::class.java, intent).setup().get()
        // The lookup of an external id is asynchronous: the started activity is polled every 20 ms
        // for up to 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(welcome).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            next = shadowOf(welcome).nextStartedActivity
        }
        // If nothing started within the deadline, the !! fails the test.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // Null when the welcome screen gave the main screen no url.
        return next.getStringExtra("extra_initial_url")
    }

    private fun link(url: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(url), RuntimeEnvironment.getApplication(), MultiDocWelcomeActivity::class.java)

    /** A push's calculator alias opens the main screen at that calculator's page, and the visit is tracked. */
    @Test
    fun aliasExtraOpensCalculatorPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MultiDocWelcomeActivity::class.java)
            .putExtra("calculatorAlias", "bmi")

        // The alias "bmi" becomes the calculator's page on the www host, with source=push added.
        assertEquals("https://www.calchub.example/calculators/bmi?source=push", open(intent))
        // The tracked visit is the path and query, without the host.
        assertEquals("/calculators/bmi?source=push", visits.nextVisit(5_000))
    }

    /** A link to the own host without "s" opens as given, and its route reaches the tracking endpoint. */
    @Test
    fun ownLinkOpensAsGivenAndIsTracked() {
        // The host without "www" is kept as given.
        assertEquals("https://calchub.example/calculators/bmi?x=1", open(link("https://calchub.example/calculators/bmi?x=1")))
        assertEquals("/calculators/bmi?x=1", visits.nextVisit(5_000))
    }

    /** On an own-host link "s" is dropped and the other parameters kept. */
    @Test
    fun ownLinkDropsExternalId() {
        // From "?s=42&x=1" only "?x=1" is left.
        assertEquals("https://www.calchub.example/calculators/bmi?x=1", open(link("https://www.calchub.example/calculators/bmi?s=42&x=1")))
    }

    /** When "s" was the only parameter no bare "?" is left. */
    @Test
    fun ownLinkWithOnlyExternalIdLosesQuery() {
        assertEquals("https://calchub.example/calculators/bmi", open(link("https://calchub.example/calculators/bmi?s=42")))
    }

    /** A foreign link without "s" opens the main screen with no url. */
    @Test
    fun foreignLinkWithoutExternalIdOpensNoUrl() {
        assertNull(open(link("https://partner.example/calculators/bmi?x=1")))
    }

    /** A link with neither path nor query is not tracked. */
    @Test
    fun bareHostIsNotTracked() {
        assertNull(open(link("https://partner.example")))
        // Waits 500 ms for a visit that must not come.
        assertNull(visits.nextVisit(500))
    }

    /** A foreign link with "s" opens the page of the calculator the backend finds under that external id. */
    @Test
    fun foreignLinkOpensLookedUpCalculator() {
        // The partner's path and query are dropped; only the looked-up alias counts.
        assertEquals("https://www.calchub.example/calculators/glasgow", open(link("https://partner.example/page?s=ext-7")))
    }

    /** A host that only contains the own domain's name is foreign: its "s" is looked up, not dropped. */
    @Test
    fun lookalikeHostIsForeign() {
        // The host ends in partner.test, so it is foreign even though it contains calchub.example.
        assertEquals("https://www.calchub.example/calculators/glasgow", open(link("https://calchub.example.partner.test/calculators/bmi?s=ext-7")))
    }

    /** An external id the backend does not know opens the main screen with no url. */
    @Test
    fun unknownExternalIdOpensNoUrl() {
        assertNull(open(link("https://partner.example/page?s=ext-404")))
    }
}
