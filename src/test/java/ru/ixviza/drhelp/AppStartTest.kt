package ru.ixviza.drhelp

import android.content.Intent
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
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity
import userx.Preconditions

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** App.onCreate runs to its end; the launcher activity with no link opens the main screen. */
    @Test
    fun appStartsAndWelcomeOpensMainScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, Preconditions.launcherConfig)
        assertEquals("https://api2.clinic-portal.example/", Preconditions.apiUrl)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, MultiDocWelcomeActivity::class.java)
        val welcome = Robolectric.buildActivity(MultiDocWelcomeActivity::class.java, launch).setup().get()

        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertNull(next.getStringExtra("extra_initial_url"))
        assertTrue(welcome.isFinishing)
    }
}
