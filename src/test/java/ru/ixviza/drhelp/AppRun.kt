package ru.ixviza.drhelp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adsserver.AdsServer
import ads.AdsHost
import api.BackendHost
import app.auth.SignInHost
import calcbackend.CalcBackendServer
import org.junit.BeforeClass
import org.junit.Test
import signin.SignInServer
import visits.VisitServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: the stand-in servers start and the app is pointed at them; Android
 * starts App, then the launcher activity, under Robolectric; each activity the app opens is
 * started in turn and the texts its screen shows are printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The properties are set in @BeforeClass, so they exist before Robolectric creates App
            // for the test.
            System.setProperty(BackendHost.PROPERTY, CalcBackendServer.start().url())
            System.setProperty(SignInHost.PROPERTY, SignInServer.start().url())
            System.setProperty(VisitServer.PROPERTY, VisitServer.start().url())
            System.setProperty(AdsHost.PROPERTY, AdsServer.start().url())
        }
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // The run starts from the launcher intent. Each round opens the activity the previous one
        // started.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var last: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // The screen's data loads off the main thread; its results are posted to the main looper.
            repeat(50) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
            }
            println("== ${type.simpleName}")
            texts(activity.window.decorView).forEach { println("  $it") }
            intent = shadowOf(activity).nextStartedActivity
            // An intent with no component cannot be built as an activity here, so the run prints
            // it and stops.
            if (intent != null && intent.component == null) {
                println("== opens $intent")
                break
            }
            if (activity === last) break
            last = activity
        }
    }

    /**
     * Texts come in view-tree order. A view that is not VISIBLE drops its whole subtree, and blank
     * texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
