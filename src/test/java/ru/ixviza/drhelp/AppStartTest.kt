/*
 * Starts the real App under Robolectric and follows the launch chain one intent at a time. It
 * first checks the values App.onCreate leaves in Preconditions. Then it takes each
 * nextStartedActivity in turn, from the splash to the welcome screen to the main screen, building
 * only the welcome activity.
 */
package ru.ixviza.drhelp

import com.evbeza.dnrlogin.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.main.MainScreen
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity
import userx.Preconditions

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * App.onCreate runs to its end; the launcher opens the login module's splash, which hands on to
     * the welcome screen, and that, with no link, opens the main screen.
     */
    @Test
    fun appStartsAndWelcomeOpensMainScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, Preconditions.launcherConfig)
        // The API URL is compared as a literal, so a change to the configured URL must be made
        // here too.
        assertEquals("https://api2.clinic-portal.example/", Preconditions.apiUrl)

        val splash = MainScreen.splash()
        assertTrue(splash is SplashActivity)
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes the intent it returns, so each started activity can be read
        // only once.
        val launch = shadowOf(splash).nextStartedActivity
        assertEquals(MultiDocWelcomeActivity::class.java.name, launch.component!!.className)
        val welcome = Robolectric.buildActivity(MultiDocWelcomeActivity::class.java, launch).setup().get()

        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // A null extra means the welcome screen had no link to hand on.
        assertNull(next.getStringExtra("extra_initial_url"))
        assertTrue(welcome.isFinishing)
    }
}
