package com.evbeza.dnrlogin.ui.activity

import android.content.Intent
import android.net.Uri
import app.auth.SignInHost
import com.evbeza.dnrlogin.LoginStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity
import signin.SignInServer
import userx.Preconditions

/** The login module's splash: the support contacts come from the stand-in and the intent goes on to the app's welcome screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun storesSupportContactsAndHandsOnTheIntent() {
        server.setSupportContacts("79001234567", "clinic_help")
        val earlier = server.requests().size
        val link = Uri.parse("https://calchub.example/calculators/bmi")
        val intent = Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("alias", "bmi")

        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MultiDocWelcomeActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(link, next.data)
        assertEquals("bmi", next.getStringExtra("alias"))
        assertTrue(activity.isFinishing)
        // The contact fetches answer on other threads, so this polls for up to ten seconds. On
        // timeout the loop just ends, and the asserts below report whatever values are stored
        // then.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline &&
            (Preconditions.getSupportPhoneNumber() != "79001234567" || Preconditions.getSupportChatName() != "clinic_help")
        ) {
            Thread.sleep(50)
        }
        assertEquals("79001234567", Preconditions.getSupportPhoneNumber())
        assertEquals("clinic_help", Preconditions.getSupportChatName())
        assertEquals(
            listOf("GET /api/v1/mobile/statistics/viber-chatname", "GET /api/v1/mobile/statistics/whatsapp-number"),
            server.requests().drop(earlier).filter { "/statistics/" in it }.sorted()
        )
    }

    @After
    fun tearDown() {
        // The module's services keep the stand-in's URL they were built with; later runs see the given hosts.
        System.clearProperty(SignInHost.PROPERTY)
    }

    /**
     * This is a getter, not a field, so each use calls LoginStandIn.start, which sets the host
     * property again even after a tearDown cleared it.
     */
    private val server: SignInServer get() = LoginStandIn.start()
}
