/*
 * Opens the error report form by routing the app to the report screen for a calculator title, then
 * fills it in and sends it to a local calculators server. The companion starts the server for the
 * class. Each test launches MainActivity itself and keeps the controller so teardown can pause,
 * stop and destroy it. A sent report is checked on the server, by the toast and by the form
 * leaving the main container; a blank one must not be sent.
 */
package app.report

import calcbackend.Backend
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
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The error report screen as the detail screen opens it (Screens.reportError), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportErrorFragmentTest {
    companion object {
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Ends the activity the test launched; the trailing let {} makes the expression return Unit
     * for JUnit.
     */
    @After
    fun close() = controller.pause().stop().destroy().let { }

    private fun openReport(title: String): Pair<MainActivity, ReportErrorFragment> {
        controller = MainScreen.launch().setup()
        // The looper is idled before navigating so start-up work has run, and again after so the
        // fragment transaction is committed before the container is read.
        ShadowLooper.idleMainLooper()
        StorageModule.INSTANCE.provider.router.navigateTo(Screens.reportError(title))
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.main_container) as ReportErrorFragment
    }

    /** The form shows the calculator; a sent report reaches the server, a toast confirms, the screen closes. */
    @Test
    fun sentReportReachesServerAndScreenCloses() {
        val (activity, screen) = openReport("Индекс массы тела")
        assertEquals("Индекс массы тела", screen.binding.calcTitle.text.toString())

        screen.binding.message.setText("Неверная единица роста")
        screen.binding.send.performClick()

        // The server keeps the text of each report it receives; finding this exact text proves the
        // send went through.
        Backend.waitFor("report") { backend.reports().firstOrNull { it == "Неверная единица роста" } }
        Backend.waitFor("sent message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Сообщение отправлено" } }
        Backend.waitFor("screen closed") {
            activity.supportFragmentManager.findFragmentById(R.id.main_container).takeIf { it !is ReportErrorFragment }
        }
    }

    /** A blank message is not sent: the field asks for it and the screen stays. */
    @Test
    fun blankMessageIsNotSent() {
        // Reset clears earlier requests, so the later check that no reports call was made covers
        // only this test.
        backend.reset()
        val (activity, screen) = openReport("Шкала комы Глазго")

        // A message of spaces only counts as blank, so the form shows its field error instead of
        // sending.
        screen.binding.message.setText("   ")
        screen.binding.send.performClick()
        // A short pause and then an idle give any background send time to reach the server before
        // the request log is read.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()

        assertEquals("Введите сообщение", screen.binding.message.error?.toString())
        assertTrue(backend.requests().none { it.contains("reports") })
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is ReportErrorFragment)
    }
}
