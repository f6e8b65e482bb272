package pro.userx

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.UserXPreferences
import userx.CrashHandler
import userx.SdkController
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserXTest {

    /**
     * The app's placeholder key is refused (only the crash handler is installed); a key of the
     * valid form passed by the caller starts the SDK and is stored.
     */
    @Test
    fun placeholderKeyIsRefusedAndValidKeyStartsSdk() {
        UserX.init("YOUR_USERX_API_KEY")
        UserX.setCatchExceptions(true)

        assertFalse(SdkController.enabled.get())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        assertNull(UserXPreferences.getApiKey())

        val key = UUID.randomUUID().toString()
        UserX.init(key)

        assertTrue(SdkController.enabled.get())
        // The key is stored off the calling thread.
        val deadline = System.currentTimeMillis() + 5000
        while (UserXPreferences.getApiKey() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(key, UserXPreferences.getApiKey())
    }
}
