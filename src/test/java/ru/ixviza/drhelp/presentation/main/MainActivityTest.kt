package ru.ixviza.drhelp.presentation.main

import android.content.Intent
import android.net.Uri
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.favorites.FavoritesFragment
import app.home.HomeFragment
import dialogs.MessageDialogFragment
import messages.Toaster
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ru.ixviza.drhelp.R

/**
 * Robolectric gives each test a fresh activity; the navigator holder is shared, so
 * MainScreen.launch() detaches a stale navigator first.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var controller: ActivityController<MainActivity>

    private fun open(): MainActivity {
        // The controller comes from MainScreen.launch(), which goes through the splash and welcome
        // screens as the launcher does, and setup() takes it to resumed.
        controller = MainScreen.launch().setup()
        // Runs what setup posted to the main looper, such as the first navigation command, before
        // the test looks at the screens.
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    @After
    fun close() {
        // A test that failed before open() leaves the controller unset, and touching it would
        // throw and hide the real failure.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    private fun MainActivity.topScreen(): String? = supportFragmentManager.run {
        // The name of the last back stack entry, or null when the stack is empty.
        if (backStackEntryCount == 0) null else getBackStackEntryAt(backStackEntryCount - 1).name
    }

    /**
     * The holder is null for a row that is not laid out, so the drawer must be open and the looper
     * idled first; otherwise the !! fails the test.
     */
    private fun MainActivity.drawerRow(position: Int) =
        binding.notificationList.findViewHolderForAdapterPosition(position)!!.itemView

    /** The view model's first command reaches the navigator: the home screen fills the container. */
    @Test
    fun mainScreenOpensOnTheHomeScreen() {
        val activity = open()

        assertEquals("calculators", activity.topScreen())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment)
    }

    /** The drawer lists its five items; a tap on one closes the drawer and opens its screen. */
    @Test
    fun drawerItemOpensItsScreen() {
        val activity = open()
        // Opened without animation, so it is fully open at once and needs no settle.
        activity.binding.mainDrawerLayout.openDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
        assertEquals(
            listOf("Избранное", "Обратная связь", "О нас", "Правила", "Настройки"),
            MainScreen.texts(activity.binding.notificationList),
        )

        activity.drawerRow(0).performClick()
        // Closing animates, so its frames must run before isDrawerOpen turns false.
        MainScreen.settle(activity.binding.mainDrawerLayout)

        assertFalse(activity.binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals("favorites", activity.topScreen())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is FavoritesFragment)
    }

    /** A link item opens its page outside the app and leaves the screens as they are. */
    @Test
    fun drawerLinkOpensThePage() {
        val activity = open()
        activity.binding.mainDrawerLayout.openDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()

        // Row 1 is "Обратная связь" in the order checked above.
        activity.drawerRow(1).performClick()
        ShadowLooper.idleMainLooper()

        // Null if nothing was started, and then the next line fails.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://about.vendor.example/contacts"), opened.data)
        assertEquals("calculators", activity.topScreen())
    }

    /** While loading the drawer is locked closed, and the toolbar's home button acts as back. */
    @Test
    fun loadingLocksTheDrawerAndHomeActsAsBack() {
        val activity = open()

        // Pushes true into the toaster's messages subject, which puts the screen into its loading
        // state.
        MainScreen.toaster(activity).messages.onNext(true)
        ShadowLooper.idleMainLooper()
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        ShadowLooper.idleMainLooper()

        val drawer = activity.binding.mainDrawerLayout
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START))
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // Home acted as back and popped the only entry instead of opening the drawer.
        assertNull(activity.topScreen())
    }

    /** A view model's text shows as a toast, its alert as a dialog whose button closes it. */
    @Test
    fun messagesShowAsToastAndAlert() {
        val activity = open()
        val toaster = MainScreen.toaster(activity)

        Toaster.show(toaster, "Сообщение отправлено")
        ShadowLooper.idleMainLooper()
        assertEquals("Сообщение отправлено", ShadowToast.getTextOfLatestToast())

        Toaster.showAlert(toaster, "Ошибка", "Не удалось открыть калькулятор")
        ShadowLooper.idleMainLooper()
        // The cast fails if the alert is not an appcompat dialog.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageDialogFragment })
        assertTrue(
            MainScreen.texts(dialog.window!!.decorView)
                .containsAll(listOf("Ошибка", "Не удалось открыть калькулятор", "ОК")),
        )
        // The positive button is the one labelled "ОК".
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    /** An error without its own text shows the error's message. */
    @Test
    fun errorWithoutTextShowsTheErrorsMessage() {
        val activity = open()

        // The text is null, so the toast must come from the exception's message.
        Toaster.showError(MainScreen.toaster(activity), java.io.IOException("Нет соединения"), null, 6)
        ShadowLooper.idleMainLooper()

        assertEquals("Нет соединения", ShadowToast.getTextOfLatestToast())
    }

    /** Messages reach the screen only while it is in front: a paused screen shows none. */
    @Test
    fun pausedScreenShowsNoMessages() {
        val activity = open()
        controller.pause()

        Toaster.show(MainScreen.toaster(activity), "Сообщение отправлено")
        ShadowLooper.idleMainLooper()

        // Robolectric clears toasts between tests, so null means this test showed none.
        assertNull(ShadowToast.getTextOfLatestToast())
        // Back to resumed so close() can pause, stop and destroy in the usual order.
        controller.resume()
    }

    /** Back closes an open drawer first; the screen under it stays. */
    @Test
    fun backClosesTheOpenDrawer() {
        val activity = open()
        activity.binding.mainDrawerLayout.openDrawer(GravityCompat.START, false)

        activity.onBackPressed()
        MainScreen.settle(activity.binding.mainDrawerLayout)

        assertFalse(activity.binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals("calculators", activity.topScreen())
        assertFalse(activity.isFinishing)
    }

    /** With the drawer closed, back goes to the current screen; back on the home screen closes the app. */
    @Test
    fun backWithClosedDrawerGoesToTheScreen() {
        val activity = open()

        // The drawer is closed and the home screen is the only entry, so back finishes the
        // activity.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
    }
}
