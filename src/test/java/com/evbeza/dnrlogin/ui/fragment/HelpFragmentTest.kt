/*
 * Hosts HelpFragment in a plain FragmentActivity and checks the version line and the two messenger
 * buttons. Only WhatsApp is registered with the shadow package manager as a launchable activity.
 * So the Viber tap must start nothing, while the WhatsApp tap must start an intent aimed at the
 * com.whatsapp package.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.BuildConfig
import ru.ixviza.drhelp.R

/** The login module's help screen: the app version, and the messenger buttons open the installed app only. */
@RunWith(RobolectricTestRunner::class)
class HelpFragmentTest {

    @Test
    fun showsVersionAndOpensInstalledMessenger() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val whatsapp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // WhatsApp is added with a main and launcher intent filter; Viber is not added at all,
        // which is the difference the two taps below check.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(whatsapp)
            addIntentFilterForActivity(whatsapp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val fragment = HelpFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        // The version text is built from BuildConfig.VERSION_NAME, so the assert follows the
        // build's version.
        assertEquals("Версия приложения ${BuildConfig.VERSION_NAME}", view.findViewById<TextView>(R.id.app_version).text.toString())

        view.findViewById<android.view.View>(R.id.viber_button).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        view.findViewById<android.view.View>(R.id.whatsapp_button).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // The started intent may name WhatsApp through its component or only through its package,
        // so either one is accepted.
        assertEquals("com.whatsapp", opened.component?.packageName ?: opened.`package`)
    }
}
