/*
 * Builds a NavHostFragment by hand in a plain FragmentActivity and inflates the login graph with
 * UnregisteredFragment as its start. It then checks that the help link navigates to HelpFragment
 * and that HelpFragment's back button pops back to the start.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.R

/** The login module's "not registered" answer: its help link opens the help screen, whose back returns. */
@RunWith(RobolectricTestRunner::class)
class UnregisteredFragmentTest {

    @Test
    fun helpLinkOpensHelpAndBackReturns() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // The host is committed before navController is read, and is made the primary navigation
        // fragment of the activity's manager.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        // The start destination is replaced after inflating, so the graph opens on
        // UnregisteredFragment and not on its own start.
        nav.graph = nav.navInflater.inflate(R.xml.dnrlogin_graph).apply { setStartDestination(R.id.unregisteredFragment) }
        // Navigation's fragment transactions run through the main looper, so it is idled after
        // each step before the shown fragment or destination is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val unregistered = host.childFragmentManager.primaryNavigationFragment as UnregisteredFragment

        unregistered.requireView().findViewById<View>(R.id.help_text).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.helpFragment, nav.currentDestination!!.id)
        val help = host.childFragmentManager.primaryNavigationFragment
        assertTrue(help is HelpFragment)

        help!!.requireView().findViewById<View>(R.id.back_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Back returns to the start destination, not out of the graph.
        assertEquals(R.id.unregisteredFragment, nav.currentDestination!!.id)
    }
}
