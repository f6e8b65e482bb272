package ru.ixviza.drhelp.presentation.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.auth.SignInHost
import app.di.ViewModelComponent
import com.evbeza.dnrlogin.LoginStandIn
import messages.Toaster
import modules.StorageModule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity
import java.util.concurrent.TimeUnit

/** MainActivity as the launcher opens it (the splash hands on to the welcome screen, which starts it), and what its screen shows. */
object MainScreen {

    fun launch(): ActivityController<MainActivity> {
        // A main screen of an earlier test that was never paused would keep receiving the commands.
        StorageModule.INSTANCE.provider.getNavigatorHolder().removeNavigator()
        // The welcome screen is built from the intent the splash started; it is null if the splash
        // started nothing.
        val welcome = Robolectric.buildActivity(MultiDocWelcomeActivity::class.java, shadowOf(splash()).nextStartedActivity).setup().get()
        // Returned without setup, so callers choose how far to drive the lifecycle.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity)
    }

    /** The launcher's activity, started; its support contacts come from the sign-in stand-in. */
    fun splash(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Null without a launcher activity in the manifest, which fails here.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The login module's services keep the URL they are first built with; the app's own see the given hosts.
        LoginStandIn.start()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // The property is cleared once the splash is set up, so it does not carry into later tests
        // in the same JVM.
        return Robolectric.buildActivity(type, launch).setup().get().also { System.clearProperty(SignInHost.PROPERTY) }
    }

    /** The view models' shared system message notifier (activity-retained scope). */
    fun toaster(activity: MainActivity): Toaster =
        (activity.generatedComponent() as ViewModelComponent).activityComponent.toaster.get() as Toaster

    /**
     * Depth first in child order; a hidden view drops its whole subtree, and blank texts are
     * dropped.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the drawer's slide run to its end: one second of 16 ms frames on the screen's clock. */
    fun settle(drawer: DrawerLayout) = repeat(60) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        // Advances the drawer's slide by the time that passed; without it the clock moves but the
        // drawer does not.
        drawer.computeScroll()
    }
}
