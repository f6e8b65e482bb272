/*
 * Checks the main screen's in-app update flow under Robolectric with Play Core's
 * FakeAppUpdateManager, which store() obtains from InAppUpdateManager after setting its store
 * property to fake. Each test sets the store's state, opens MainActivity through
 * MainScreen.launch, drives the update steps on the store and then reads the snackbar texts, the
 * drawer toggle's icon and the store's dialog flags. Every opened controller is kept so teardown
 * can destroy those still alive and clear the property.
 */
package ru.ixviza.drhelp.presentation.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.logging.InAppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.ixviza.drhelp.R
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    /**
     * downloadedUpdateShowsOnReturn opens two activities, so all are kept for teardown.
     */
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    @After
    fun close() {
        // Already destroyed activities are skipped, as downloadedUpdateShowsOnReturn destroys its
        // first one itself.
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        System.clearProperty(InAppUpdateManager.STORE_PROPERTY)
    }

    /** Play Core's FakeAppUpdateManager plays Google Play for the app. */
    private fun store(): FakeAppUpdateManager {
        // The property must be set before the manager is asked for its store, or the cast to
        // FakeAppUpdateManager fails.
        System.setProperty(InAppUpdateManager.STORE_PROPERTY, "fake")
        return InAppUpdateManager.store(RuntimeEnvironment.getApplication()) as FakeAppUpdateManager
    }

    private fun open(): MainActivity {
        val controller = MainScreen.launch().setup()
        controllers.add(controller)
        // Runs posted work so the update check's outcome is on screen before any assertion.
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    private fun MainActivity.snackbarTexts() = MainScreen.texts(binding.coordinator)

    /**
     * The resource id the toggle's drawable was created from: the ring-dot icon once an update is
     * downloaded, the plain icon otherwise.
     */
    private fun MainActivity.updateIcon() = shadowOf(binding.notificationDrawerToggle.drawable).createdFromResId

    /**
     * Depth-first search returning the first TextView whose text equals the given text, or null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The store has an update: it is offered, downloads, and the snackbar's action installs it. */
    @Test
    fun availableUpdateShowsTheSnackbarAndInstalls() {
        val store = store()
        // Play Core's fake now reports an update with version code 2 as available.
        store.setUpdateAvailable(2)
        val activity = open()
        assertTrue(store.isConfirmationDialogVisible)
        assertFalse(activity.snackbarTexts().contains("Обновление загружено"))

        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        // Runs the download-complete callback so the snackbar is added.
        ShadowLooper.idleMainLooper()

        assertTrue(activity.snackbarTexts().containsAll(listOf("Обновление загружено", "Перезапустить")))
        assertEquals(R.drawable.ic_notification_ring_dot_24dp, activity.updateIcon())
        activity.binding.coordinator.withText("Перезапустить")!!.performClick()
        assertTrue(store.isInstallSplashScreenVisible)
    }

    /** Without Google Play (Play Core's own store client), no update is reported. */
    @Test
    fun noStoreReportsNoUpdate() {
        val activity = open()

        assertFalse(activity.snackbarTexts().contains("Обновление загружено"))
        assertEquals(R.drawable.ic_notification_24dp, activity.updateIcon())
    }

    /** An update was asked for less than two days ago: it is not asked for again. */
    @Test
    fun recentRequestIsNotRepeated() {
        val store = store()
        store.setUpdateAvailable(2)
        // A request one day ago is within the two-day window, so no confirmation dialog may
        // appear.
        RuntimeEnvironment.getApplication().getSharedPreferences("MultidocPreferences", 0).edit()
            .putLong("last_request_update_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit()

        open()

        assertFalse(store.isConfirmationDialogVisible)
    }

    /** An update downloaded while the screen was away shows its snackbar when the screen opens again. */
    @Test
    fun downloadedUpdateShowsOnReturn() {
        val store = store()
        store.setUpdateAvailable(2)
        open()
        store.userAcceptsUpdate()
        store.downloadStarts()
        // The first screen is gone before the download completes; the second one must read the
        // downloaded state on start.
        controllers[0].pause().stop().destroy()
        store.downloadCompletes()

        val activity = open()

        assertTrue(activity.snackbarTexts().contains("Обновление загружено"))
        assertFalse(store.isConfirmationDialogVisible)
    }
}
