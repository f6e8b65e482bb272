/*
 * Sends error reports through ReportErrorViewModel against one CalcBackendServer started once for
 * the whole class and stopped after it. Each test builds a MainActivity and takes the view model
 * from it, so the outcome toast is shown by that screen. Both what the backend stored and the
 * toast text are then awaited through Backend.waitFor.
 */
package ru.ixviza.drhelp.presentation.reporterror

import androidx.lifecycle.ViewModelProvider
import calcbackend.Backend
import calcbackend.CalcBackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.ixviza.drhelp.presentation.main.MainActivity

/** Sending an error report, against the backend stand-in; the main screen shows the outcome. */
@RunWith(RobolectricTestRunner::class)
class ReportErrorViewModelTest {
    companion object {
        /**
         * Shared by both tests through the companion, set by startBackend before any test runs.
         */
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    @Test
    fun reportReachesServer() {
        val viewModel = reportViewModel()

        viewModel.sendReport("Неверная формула в калькуляторе СКФ")

        Backend.waitFor("report") { backend.reports().firstOrNull { it == "Неверная формула в калькуляторе СКФ" } }
        Backend.waitFor("sent message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Сообщение отправлено" } }
    }

    /** The server refuses an empty report: the screen shows the send error. */
    @Test
    fun failedSendShowsErrorMessage() {
        val viewModel = reportViewModel()

        // A blank report, which the server refuses, so the error toast is expected and nothing
        // stored.
        viewModel.sendReport(" ")

        Backend.waitFor("error message") {
            ShadowToast.getTextOfLatestToast()?.takeIf { it == "Не удалось отправить сообщение об ошибке" }
        }
        assertEquals(emptyList<String>(), backend.reports())
    }

    private fun reportViewModel(): ReportErrorViewModel {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Scoping the view model to this activity ties its messages to the screen that shows the
        // toast.
        return ViewModelProvider(activity)[ReportErrorViewModel::class.java]
    }
}
