package com.evbeza.dnrlogin

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.SignInHost
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.R
import signin.SignInServer

/**
 * The sign-in stand-in of the login module's tests: one for the test run, since the module's
 * services keep the base URL they were first built with.
 */
object LoginStandIn {
    /**
     * The server is lazy and held by the object, so every test class in the run shares one server,
     * started on first use.
     */
    private val server: SignInServer by lazy { SignInServer.start() }

    /** The stand-in, with the module pointed at it (for services not built yet). */
    fun start(): SignInServer = server.also { System.setProperty(SignInHost.PROPERTY, it.url()) }

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    fun until(condition: () -> Boolean) {
        // There is a 10 s limit. Unlike Backend.waitFor this returns quietly on timeout, so
        // callers must assert afterwards.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > deadline) return
            Thread.sleep(20)
        }
    }

    /** The screen the module's activity shows now. */
    fun current(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.dnrlogin_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
