package com.evbeza.dnrlogin.ui.activity

import android.app.Activity
import android.content.Intent
import app.auth.SignInHost
import com.evbeza.dnrlogin.LoginStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signin.SignInServer
import userx.Preconditions

/** The login module's splash: the support contacts come from the stand-in and the intent goes to the host's hook. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun storesSupportContactsAndHandsOnTheIntent() {
        server.setSupportContacts("79001234567", "clinic_help")
        var handed: Pair<Activity, Intent>? = null
        Preconditions.splashIntentHandler = { activity, intent -> handed = activity to intent }
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtra("alias", "bmi")

        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

        assertSame(activity, handed!!.first)
        assertEquals("bmi", handed!!.second.getStringExtra("alias"))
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
            server.requests().filter { "/statistics/" in it }.sorted()
        )
    }

    @After
    fun tearDown() {
        // The module's services keep the stand-in's URL they were built with; later runs see the given hosts.
        System.clearProperty(SignInHost.PROPERTY)
        Preconditions.splashIntentHandler = null
    }

    private val server: SignInServer get() = LoginStandIn.start()
}
