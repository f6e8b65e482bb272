/*
 * Tests the app's OkHttp client against two local servers. A sign-in server issues, expires and
 * refreshes tokens. A loopback backend answers 200 only to a bearer token that the sign-in server
 * still accepts, and 401 otherwise. The backend records each request's bearer and RetryCount
 * header in seen, so each test can count the client's attempts and see which token each attempt
 * used. Tokens and the device id are read from and written to the app's shared preferences.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.di.AppComponent
import com.evbeza.dnrlogin.ui.activity.WelcomeActivity
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.App
import signin.SignInServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * A 401 from the backend, through the app's API client (its TokenAuthenticator), against the
 * sign-in stand-in. The backend here accepts the access tokens the sign-in server holds live.
 */
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {
    private lateinit var signIn: SignInServer
    private lateinit var backend: HttpServer
    /**
     * Entries look like "<token> <RetryCount>". A first attempt has no RetryCount header, so its
     * entry ends in "null".
     */
    private val seen = mutableListOf<String>()
    /**
     * When true, the backend answers 401 even to a valid token, so refreshing can never help.
     */
    private var rejectAll = false
    private val app: App get() = RuntimeEnvironment.getApplication() as App
    private val prefs: SharedPreferences get() = app.getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        signIn = SignInServer.start()
        // Points the app's sign-in host at the local server through a system property; tearDown
        // clears it.
        System.setProperty(SignInHost.PROPERTY, signIn.url())
        // Port 0 lets the system pick a free port, which call reads back from backend.address.
        backend = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        backend.createContext("/") { exchange ->
            val bearer = exchange.requestHeaders.getFirst("Authorization").removePrefix("Bearer ").trim()
            // Guarded because the server handler thread writes this list while the test thread
            // reads it.
            synchronized(seen) { seen += "$bearer ${exchange.requestHeaders.getFirst("RetryCount")}" }
            val ok = !rejectAll && signIn.isValidAccessToken(bearer)
            val body = (if (ok) "{}" else """{"error":{"code":401}}""").toByteArray()
            exchange.sendResponseHeaders(if (ok) 200 else 401, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        backend.start()
    }

    @After
    fun tearDown() {
        backend.stop(0)
        signIn.close()
        System.clearProperty(SignInHost.PROPERTY)
    }

    @Test
    fun unauthorizedIsRefreshedOnceAndRetriedWithNewToken() {
        val (access, refresh) = signedIn()
        // Expiring the access token makes the first backend call get a 401 and start a refresh.
        signIn.expire(access)

        val response = call()
        assertEquals(200, response)
        val renewed = prefs.getString("access_token", null)!!
        assertTrue(signIn.isValidAccessToken(renewed))
        assertNotEquals(refresh, prefs.getString("refresh_token", null))
        // The backend sees exactly two calls: the expired token with no retry header, then the
        // renewed token with RetryCount 1.
        assertEquals(listOf("$access null", "$renewed 1"), seen)
        assertEquals(
            listOf("""POST /api/v1/access/refresh-token {"refreshToken":"$refresh","deviceId":"$DEVICE"}"""),
            signIn.requests()
        )
    }

    @Test
    fun refreshErrorElevenClearsTokensAndOpensWelcome() {
        val (access, refresh) = signedIn()
        signIn.expire(access)
        // The refresh token was bound to another device: the server answers error code 11.
        prefs.edit().putString("device_id", "other-device").commit()

        // After the failed refresh the client returns the 401 instead of retrying.
        assertEquals(401, call())
        assertTrue(signIn.requests().single().contains(refresh))
        assertNull(prefs.getString("access_token", null))
        assertNull(prefs.getString("refresh_token", null))
        val welcome = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        // The exact flags start the welcome screen in a fresh task that replaces the old back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, welcome.flags)
    }

    @Test
    fun givesUpAfterTwoRefreshes() {
        signedIn()
        rejectAll = true

        assertEquals(401, call())
        // Attempts carry no header, then 1, then 2, so the client gives up after two refreshes;
        // each refreshed token is also rejected.
        assertEquals(listOf("null", "1", "2"), seen.map { it.substringAfter(' ') })
        assertEquals(2, signIn.requests().count { it.startsWith("POST /api/v1/access/refresh-token") })
    }

    private fun signedIn(): Pair<String, String> {
        val (access, refresh) = signIn.signIn("+79123456789", DEVICE)
        prefs.edit().putString("access_token", access).putString("refresh_token", refresh)
            .putString("device_id", DEVICE).commit()
        return access to refresh
    }

    /** One backend request through the app's API client; the final status code. */
    private fun call(): Int {
        // Taken from the app's DI component, so requests go through the production authenticator.
        val client = (app.generatedComponent() as AppComponent).okHttpClientProvider.get() as OkHttpClient
        val url = "http://127.0.0.1:${backend.address.port}/api/v1/profile"
        // use closes the response body after its status code is read.
        return client.newCall(Request.Builder().url(url).build()).execute().use { it.code }
    }

    private companion object {
        const val DEVICE = "device-1"
    }
}
