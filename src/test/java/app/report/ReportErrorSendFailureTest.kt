/*
 * Checks the report form when sending fails: the backend host points at an address where a server
 * ran but has been closed, so the app's calls cannot connect. The test launches MainActivity,
 * routes to the report screen for a calculator, sends a message and waits for the failure toast.
 * The form must then still be the same fragment, keep the typed text and leave its send button
 * enabled for another try.
 */
package app.report

import api.BackendHost
import calcbackend.CalcBackendServer
import modules.StorageModule
import navigation.Screens
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import calcbackend.Backend
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The error report screen when the backend cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class ReportErrorSendFailureTest {
    companion object {
        /** The backend host points at a server that is no longer there. */
        @BeforeClass @JvmStatic
        fun goneBackend() {
            // Starting and then closing a server yields a local address with nothing listening;
            // the property is set before the application is created.
            val server = CalcBackendServer.start()
            System.setProperty(BackendHost.PROPERTY, server.url())
            server.close()
        }

        @AfterClass @JvmStatic
        fun clear() {
            System.clearProperty(BackendHost.PROPERTY)
        }
    }

    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun close() = controller.pause().stop().destroy().let { }

    /** A failed send shows the error toast; the screen stays with the text. */
    @Test
    fun failedSendKeepsTheText() {
        controller = MainScreen.launch().setup()
        ShadowLooper.idleMainLooper()
        StorageModule.INSTANCE.provider.router.navigateTo(Screens.reportError("Индекс массы тела"))
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_container) as ReportErrorFragment

        screen.binding.message.setText("Неверная единица роста")
        screen.binding.send.performClick()

        Backend.waitFor("error message") {
            ShadowToast.getTextOfLatestToast()?.takeIf { it == "Не удалось отправить сообщение об ошибке" }
        }
        // Identity rather than type shows the screen was neither closed nor replaced by a new
        // instance.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) === screen)
        assertEquals("Неверная единица роста", screen.binding.message.text.toString())
        assertTrue(screen.binding.send.isEnabled)
    }
}
