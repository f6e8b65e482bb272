/*
 * Checks that the main screen registers the current FirebaseMessaging token on a local calculators
 * backend, started once for the class and shared by every test. Each test compares two sides: the
 * POST /api/v1/push-tokens requests and token map the server recorded, and the fcm_token and
 * fcm_token_sent values in the app's own AppPrefs. The close method runs after each test, tearing
 * down any launched activity and resetting the shared server. Blocks passed to Backend.waitFor
 * return null for "not yet".
 */
package push

import api.ApiService
import app.di.AppComponent
import calcbackend.Backend
import calcbackend.CalcBackendServer
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import prefs.AppPrefs
import retrofit2.Retrofit
import ru.ixviza.drhelp.App
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.main.MainScreen
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The main screen registers the messaging token on the calculators backend (its stand-in). */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrarTest {
    /**
     * One server serves all tests of the class; being lateinit, it throws if read before
     * startBackend has run.
     */
    companion object {
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    /**
     * Taken from the Robolectric application, so prefs and Retrofit here are the same ones the
     * app's registrar uses.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
    private val prefs = component.appPrefsProvider.get() as AppPrefs
    /**
     * Stays null if a test fails before open, and the safe calls in close then skip the teardown.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        backend.reset()
    }

    /**
     * MainScreen.launch returns a controller; setup brings the activity to resumed, and the
     * controller is kept for close.
     */
    private fun open(): MainActivity = MainScreen.launch().setup().also { controller = it }.get()

    /**
     * Read fresh on each call, so after deleteToken it yields the new token.
     */
    private fun token(): String = FirebaseMessaging.getInstance().token.result

    /**
     * Reads the raw preference key that the registrar sets once the backend accepts the token.
     */
    private fun sent() = prefs.preferences.getBoolean("fcm_token_sent", false)

    /**
     * Matches on the request-line prefix, so a query string on the path would still count.
     */
    private fun tokenRequests() = backend.requests().filter { it.startsWith("POST /api/v1/push-tokens") }

    /** Opening the main screen sends the messaging token with the platform; the app remembers it is sent. */
    @Test
    fun tokenReachesTheBackend() {
        open()

        Backend.waitFor("the token on the backend") { backend.pushTokens()[token()] }
        // The map must hold exactly this one token with the value 2, so no other token was
        // registered.
        assertEquals(mapOf(token() to 2), backend.pushTokens())
        // Waited on separately because the flag is written after the server has stored the token.
        Backend.waitFor("the token marked sent") { if (sent()) true else null }
        assertEquals(token(), prefs.getString("fcm_token"))
    }

    /** A token the backend has is not sent again; a new token is. */
    @Test
    fun onlyANewTokenIsSentAgain() {
        prefs.putString("fcm_token", token())
        // commit writes synchronously, so the activity opened next already sees the token as sent.
        prefs.preferences.edit().putBoolean("fcm_token_sent", true).commit()
        val activity = open()
        // Nothing signals that no request will come, so the test waits a fixed time before
        // asserting none was made.
        Thread.sleep(500)
        assertEquals(emptyList<String>(), tokenRequests())

        FirebaseMessaging.getInstance().deleteToken()
        activity.pushTokenRegistrar.register()

        Backend.waitFor("the new token on the backend") { backend.pushTokens()[token()] }
        // Two registrations but only one request: the first was skipped because the token was
        // marked sent.
        assertEquals(1, tokenRequests().size)
    }

    /** The backend refuses the token: it stays unsent, so the next registration sends it again. */
    @Test
    fun refusedTokenStaysUnsent() {
        // Each intercepted call leaves an entry, letting the test block until the request was
        // really attempted.
        val answered = LinkedBlockingQueue<Int>()
        val refusing = OkHttpClient.Builder().addInterceptor { chain ->
            answered.add(500)
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }.build()
        // A copy of the app's Retrofit with only the client swapped, so its base URL and
        // converters are kept.
        val retrofit = (component.retrofitProvider.get() as Retrofit).newBuilder().client(refusing).build()

        // This separate registrar shares the app's prefs, so its unsent state is what the
        // activity's registrar finds later.
        PushTokenRegistrar(prefs, retrofit.create(ApiService::class.java)).register()

        // The !! fails the test if no request arrived within five seconds.
        answered.poll(5, TimeUnit.SECONDS)!!
        Thread.sleep(300)
        assertFalse(sent())
        // The activity's own registrar now goes through the real backend and must resend the
        // token.
        open()
        Backend.waitFor("the token on the backend") { backend.pushTokens()[token()] }
        Backend.waitFor("the token marked sent") { if (sent()) true else null }
        assertTrue(sent())
    }
}
