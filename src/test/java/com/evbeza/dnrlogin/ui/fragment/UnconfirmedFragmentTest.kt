/*
 * Hosts UnconfirmedFragment in a plain FragmentActivity with a support phone stored in
 * Preconditions' preferences and WhatsApp registered as a launchable app. It then checks that the
 * WhatsApp button opens a wa.me link for that phone inside the WhatsApp package.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.auth.SignInHost
import com.evbeza.dnrlogin.LoginStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.R
import userx.Preconditions

/** The login module's "not confirmed" answer: its WhatsApp button opens a chat with the stored support phone. */
@RunWith(RobolectricTestRunner::class)
class UnconfirmedFragmentTest {

    @Test
    fun whatsappOpensStoredSupportPhone() {
        // The splash's support fetches of other tests may still answer late: the shared stand-in serves the same number.
        LoginStandIn.start().setSupportContacts("79005554433", "clinic_help")
        // start also sets the host property. Clearing it straight away leaves services built later
        // in the run on the given hosts, as SplashActivityTest's tearDown does.
        System.clearProperty(SignInHost.PROPERTY)
        Preconditions.getPreferences().edit().putString("supportPhoneNumber", "79005554433").commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val whatsapp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(whatsapp)
            addIntentFilterForActivity(whatsapp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val fragment = UnconfirmedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.requireView().findViewById<View>(R.id.whatsapp_button).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", opened.`package`)
        // The link is wa.me followed by the stored digits as they are, with no plus sign added.
        assertEquals("https://wa.me/79005554433", opened.dataString)
    }
}
