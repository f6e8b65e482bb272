/*
 * Checks that a url given in MainActivity's extra_initial_url extra ends up in the main container
 * as a PortalWebFragment whose url argument equals it. The activity is built straight from an
 * intent, and the main looper is idled so the fragment transaction has been committed before the
 * container is read.
 */
package ru.ixviza.drhelp.presentation.main

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.ixviza.drhelp.R
import web.PortalWebFragment

@RunWith(RobolectricTestRunner::class)
class MainInitialUrlTest {

    /** The url the welcome screen passes opens in the browser screen over the catalog. */
    @Test
    fun initialUrlOpensInBrowserScreen() {
        val url = "https://www.calchub.example/calculators/bmi?source=push"
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("extra_initial_url", url)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val shown = main.supportFragmentManager.findFragmentById(R.id.main_container)
        // Comparing the exact class rules out any other fragment in the container.
        assertEquals(PortalWebFragment::class.java, shown!!.javaClass)
        assertEquals(url, shown.requireArguments().getString("url"))
    }
}
