/*
 * Checks that opening MainActivity while an access token is stored makes the app fetch the
 * matching profile from the backend server. The test then checks that the profile's user id,
 * encrypted id and source id are written back to the same preferences. The server starts once for
 * the class.
 */
package app.domain

import android.content.Context
import calcbackend.Backend
import calcbackend.CalcBackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixviza.drhelp.presentation.main.MainActivity

/** The profile refresh the main screen starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsUseCaseTest {
    companion object {
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    /** A signed-in user's profile ids and source are fetched and stored when the main screen opens. */
    @Test
    fun signedInProfileIsStored() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE)
        // commit writes the token synchronously, so it is stored before the activity starts.
        prefs.edit().putString("access_token", "tok-7").commit()
        // Registers the profile the server returns for the token "tok-7".
        backend.addProfile("tok-7", "7001", "enc-7001", 1)

        Robolectric.buildActivity(MainActivity::class.java).setup()

        // The profile is fetched asynchronously, so the test waits for user_id to appear before
        // checking the values.
        Backend.waitFor("profile") { prefs.getString("user_id", null) }
        assertEquals("7001", prefs.getString("user_id", null))
        assertEquals("enc-7001", prefs.getString("user_encrypted_id", null))
        // The default of -1 tells a missing value apart from a stored one.
        assertEquals(1, prefs.getInt("profile_source_id", -1))
    }
}
