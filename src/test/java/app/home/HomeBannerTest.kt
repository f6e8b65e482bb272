package app.home

import adsserver.AdsServer
import ads.AdsHost
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.search.CalcsState
import calcbackend.Backend
import calcbackend.CalcBackendServer
import calcs.ImageModel
import model.AdsType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The home list's banner rows: the advert the ads server of the profile's source has for banners. */
@RunWith(RobolectricTestRunner::class)
class HomeBannerTest {
    companion object {
        private lateinit var backend: CalcBackendServer
        private lateinit var ads: AdsServer

        @BeforeClass @JvmStatic
        fun startServers() {
            backend = Backend.start()
            ads = AdsServer.start()
            // The app's ads requests go to this server for the whole class. The property is
            // cleared afterwards.
            System.setProperty(AdsHost.PROPERTY, ads.url())
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            Backend.stop(backend)
            ads.close()
            System.clearProperty(AdsHost.PROPERTY)
        }
    }

    @Before
    fun signedInProfile() {
        // Drops adverts and logged requests from an earlier test.
        ads.reset()
        // The profile the app stored at its last refresh: user 77 of the second source.
        RuntimeEnvironment.getApplication().getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE).edit()
            .putString("user_id", "77").putInt("profile_source_id", 1).commit()
    }

    /** The home screen once the adverts were asked for and its catalog is listed. */
    private fun openHome(): HomeFragment {
        val activity = MainScreen.launch().setup().get()
        val home = Backend.waitFor("home screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        Backend.waitFor("advert requests") { ads.requests().takeIf { it.isNotEmpty() } }
        Backend.waitFor("list") { (home.viewModel.calcsState.value as? CalcsState)?.takeIf { home.viewModel.mainCalcInfo != null } }
        return home
    }

    private fun rows(home: HomeFragment) = (home.viewModel.calcsState.value as CalcsState).calcs

    /**
     * The screen asks for a full-screen, two banner and a stretching advert; each advert that comes
     * goes to a group, in order, and the last group's is dropped (the list does not end with one).
     */
    @Test
    fun bannerRowShowsTheAdvertOfTheProfileSource() {
        for (type in AdsType.values()) {
            ads.putAdvert("backend-three.example", type.value, "https://promo.example/${type.value}", "https://promo.example/${type.value}.png",
                if (type == AdsType.BANNER) null else 10)
            // The same types under another host. The profile's source must not pick these.
            ads.putAdvert("backend-two.example", type.value, "https://other.example/", "https://other.example/b.png", null)
        }

        val home = openHome()

        // Two image rows, though four adverts come back.
        val banners = Backend.waitFor("banner rows") { rows(home).filterIsInstance<ImageModel>().map { it.advert }.takeIf { it.size == 2 } }
        // Each row holds a promo advert, with its image at link + ".png".
        assertTrue(banners.map { it.link }.toString(), banners.all { it.link.startsWith("https://promo.example/") && it.url == it.link + ".png" })
        // Without a TimerCount parameter the timer is 25 seconds.
        assertTrue(banners.all { it.timer == if (it.adsType == AdsType.BANNER) 25 else 10 })
        assertEquals(4, home.viewModel.banners.size)
        // Every request went to the host of source 1, with profile 77.
        assertTrue(ads.requests().all { it.startsWith("GET /backend-three.example/api/v1/adverts?profileId=77&adsType=") })
        val list = home.requireView().findViewById<RecyclerView>(R.id.calculators_list)
        Backend.waitFor("banner row") {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull { it is calcs.AdvertViewHolder }
        }
    }

    /** An advert with no link or image counts as none ("Ads X not found"): the list shows no banner. */
    @Test
    fun noBannerRowWithoutAdvert() {
        val home = openHome()
        // The answers are in; the list stays without banners.
        repeat(20) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        assertTrue(home.viewModel.banners.isEmpty())
        assertTrue(rows(home).none { it is ImageModel })
    }
}
