/*
 * Checks ApiAuthInterceptor by putting it first in an OkHttpClient whose second interceptor
 * captures the outgoing request and answers 200 without any network. Tokens are kept through
 * AppPrefs built on the Robolectric application, which @Config makes a plain Application. One test
 * stores a token and expects it as a bearer header next to the Application-Id header; the other
 * removes the token and expects the request still to go out.
 */
package interceptor

import android.app.Application
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiAuthInterceptorTest {

    /** Runs one call through the interceptor and returns the request that would reach the server. */
    private fun sentRequest(prefs: AppPrefs): Request {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(ApiAuthInterceptor(prefs))
            .addInterceptor { chain ->
                sent = chain.request()
                // Returning a built response here ends the chain, so the URL below is never
                // contacted.
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body("{}".toResponseBody())
                    .build()
            }
            .build()
        // execute runs the interceptors on this thread, so sent is already set when it returns;
        // the response is closed to release its body.
        client.newCall(Request.Builder().url("https://backend-one.example/api/v1/profile").build()).execute().close()
        return sent!!
    }

    @Test
    fun storedTokenIsSentAsBearerWithTheApplicationId() {
        val prefs = AppPrefs(RuntimeEnvironment.getApplication())
        // The token is saved under the key access_token, the key the interceptor reads.
        prefs.save("access_token", "abc123")

        val request = sentRequest(prefs)

        // The Application-Id value is the same fixed text in both tests, whether or not a token is
        // stored.
        assertEquals("YOUR_APPLICATION_ID", request.header("Application-Id"))
        assertEquals("Bearer abc123", request.header("Authorization"))
    }

    /** Before sign-in no token is stored: the call still goes out, with an empty bearer token. */
    @Test
    fun missingTokenStillSendsTheRequest() {
        val prefs = AppPrefs(RuntimeEnvironment.getApplication())
        // The key is removed, so no token from an earlier save is left in the shared preferences.
        prefs.remove("access_token")

        val request = sentRequest(prefs)

        assertEquals("YOUR_APPLICATION_ID", request.header("Application-Id"))
        // With no token stored the header holds only the word Bearer, with nothing after it.
        assertEquals("Bearer", request.header("Authorization"))
    }
}
