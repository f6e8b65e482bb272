/*
 * Opens the settings screen through the navigation drawer of MainActivity and checks its catalog
 * update item against a local calculators server. The drawer is opened without animation and the
 * item at adapter position 4 of its list is clicked; the test then lets the drawer settle before
 * reading the fragment in the main container. A tap on the update item must send a GET to the
 * updates endpoint and end with the catalog-is-current toast.
 */
package app.settings

import androidx.core.view.GravityCompat
import calcbackend.Backend
import calcbackend.CalcBackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The settings screen as the drawer opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    companion object {
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun close() = controller.pause().stop().destroy().let { }

    /** The drawer's settings item lists the catalog update; a tap asks the backend and tells the result. */
    @Test
    fun settingsListItsItemAndCheckTheCatalog() {
        controller = MainScreen.launch().setup()
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        // Opening without animation and then idling lays out the drawer list, so its view holders
        // exist before one is clicked.
        activity.binding.mainDrawerLayout.openDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
        // Position 4 is taken as the settings item; if the drawer order differs, another screen
        // opens and the cast below fails.
        activity.binding.notificationList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        MainScreen.settle(activity.binding.mainDrawerLayout)

        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_container) as SettingsFragment
        assertTrue(MainScreen.texts(screen.binding.rootLayout).contains("Обновить справочник"))

        screen.binding.calcUpdate.performClick()
        // The toast is awaited first and the request log read after, so the update request has
        // been recorded by then.
        Backend.waitFor("update check answer") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Справочник актуален" } }
        assertTrue(backend.requests().any { it.startsWith("GET") && it.contains("calculators/updates") })
    }
}
