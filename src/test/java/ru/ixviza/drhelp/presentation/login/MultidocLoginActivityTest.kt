/*
 * Drives the login activity under Robolectric against a SignInServer started for each test, whose
 * URL reaches the app through a system property set before the activity is built and cleared
 * afterwards. Each test opens the activity, fills the first screen's phone or email field, and
 * follows navigation through the nav host's primary fragment to the phone-call or email-code
 * screen. It then checks the exact requests the server logged, the saved preferences and the
 * toasts. The until helper moves the main looper's clock, which fires the screens' polling timers,
 * while waitFor lets background work finish without running queued main-thread callbacks.
 */
package ru.ixviza.drhelp.presentation.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.SignInHost
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.ixviza.drhelp.R
import signin.SignInServer
import java.time.Duration

/** The login as a page's `dialog:login` opens it, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class MultidocLoginActivityTest {
    /**
     * Set in setUp and closed in tearDown; tests register accounts on it, confirm calls and read
     * back its logged requests.
     */
    private lateinit var server: SignInServer
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read sees the preferences as they are now; tokens and device_id are
     * expected in this file after a login.
     */
    private val prefs: SharedPreferences get() = app.getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server = SignInServer.start()
        // Must be set before open() builds the activity so the app's sign-in client picks up this
        // server's URL.
        System.setProperty(SignInHost.PROPERTY, server.url())
        // Fixing ANDROID_ID lets every login check that the stored device_id equals DEVICE.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE)
    }

    @After
    fun tearDown() {
        // Cleared so a later test never reaches this test's closed server.
        System.clearProperty(SignInHost.PROPERTY)
        server.close()
    }

    @Test
    fun phoneNumberReachesPhoneCallScreen() {
        // Registering PHONE makes the initiate request succeed; unknownPhoneShowsUnregistered
        // leaves it out to get the failure path.
        server.register(PHONE)
        val activity = open()
        val start = current(activity)
        assertTrue(start is LoginPhoneEmailFragment)
        // The formatted ten digits are expected to go out as PHONE, that is "+7" in front of
        // 9123456789 with spaces, brackets and dashes removed.
        start.requireView().findViewById<EditText>(R.id.phone_number).setText("(912) 345-67-89")
        start.requireView().findViewById<Button>(R.id.continue_button).performClick()

        until { current(activity) is LoginPhoneCallAuthFragment }
        val screen = current(activity) as LoginPhoneCallAuthFragment
        // Exactly one request: with a step of 0 the looper clock has not moved, so no status poll
        // has fired yet.
        assertEquals(listOf("""POST /api/v1/access/initiate-phone-call-auth {"mobilePhone":"$PHONE"}"""), server.requests())
        assertEquals(PHONE, screen.requireArguments().getString("phone"))
        assertTrue(screen.codeVerifier.isNotEmpty())
        assertEquals(PHONE, screen.requireView().findViewById<TextView>(R.id.user_phone_number).text.toString())
    }

    @Test
    fun unknownPhoneShowsUnregistered() {
        // Nothing is registered, so the server answers the initiate request as an unknown number.
        val activity = open()
        val start = current(activity)
        val button = start.requireView().findViewById<Button>(R.id.continue_button)
        start.requireView().findViewById<EditText>(R.id.phone_number).setText("9000000000")
        button.performClick()

        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.login_error_unregistered), ShadowToast.getTextOfLatestToast())
        assertTrue(current(activity) is LoginPhoneEmailFragment)
        // The button is usable again after the failed request, so the user can retry.
        assertTrue(button.isEnabled)
    }

    @Test
    fun continueNeedsTenDigitsOrAnEmailAddress() {
        val view = current(open()).requireView()
        val button = view.findViewById<Button>(R.id.continue_button)
        val phone = view.findViewById<EditText>(R.id.phone_number)
        val email = view.findViewById<EditText>(R.id.email_input)
        // Nine digits keep the button disabled; adding the tenth at the next step enables it.
        phone.setText("912 345-67-8")
        assertFalse(button.isEnabled)
        phone.setText("912 345-67-89")
        assertTrue(button.isEnabled)

        val tabs = view.findViewById<TabLayout>(R.id.input_type_tabs)
        // Tab 1 switches to email input: the phone container hides and the button is judged
        // against the still empty email field.
        tabs.getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, email.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.phone_container).visibility)
        assertFalse(button.isEnabled)
        email.setText("doc@clinic")
        assertFalse(button.isEnabled)
        email.setText("doc@clinic.ru")
        assertTrue(button.isEnabled)
    }

    @Test
    fun verifiedCallStoresTokensAndFinishes() {
        val (activity, _) = openPhoneCallScreen()
        // The screen keeps asking while the call is not verified yet.
        until(250) { statusPolls() >= 2 }
        assertNull(prefs.getString("access_token", null))

        // From here the next status poll sees a verified call and the screen sends the completion
        // request.
        server.confirmCall(PHONE)
        until(250) { prefs.getString("access_token", null) != null }
        val access = prefs.getString("access_token", null)
        assertTrue(server.isValidAccessToken(access))
        assertEquals(PHONE, server.ownerOf(access))
        assertTrue(prefs.getString("refresh_token", null)!!.isNotEmpty())
        assertEquals(DEVICE, prefs.getString("device_id", null))
        assertTrue(server.requests().any { it.startsWith("POST /api/v1/access/complete-phone-call-auth") })
        until(250) { activity.isFinishing }
    }

    @Test
    fun callWithoutPermissionAsksForItThenCalls() {
        val (activity, screen) = openPhoneCallScreen()
        // Robolectric has not granted CALL_PHONE, so the tap must request the permission and must
        // not start an ACTION_CALL yet.
        screen.requireView().findViewById<View>(R.id.call_number).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).nextStartedActivity?.action)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        // Robolectric does not deliver the permission result itself, so it is passed in by hand
        // with the request's own code; the screen then places the call.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:70000000000", call.dataString)
    }

    @Test
    fun failedCompletionShowsToastAndPollsAgain() {
        val (activity, screen) = openPhoneCallScreen()
        server.confirmCall(PHONE)
        // Moving the clock 2.5 s lets the first status poll start on a background thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // The poll has seen the verified call; the check runs out before the login completes.
        waitFor { statusPolls() == 1 }
        server.expireChecks(PHONE)

        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.login_error_unknown), ShadowToast.getTextOfLatestToast())
        // The flag is reset after the failed completion, which lets the later polls at the last
        // step resume.
        assertFalse(screen.verificationStarted)
        assertNull(prefs.getString("access_token", null))
        until(250) { statusPolls() >= 2 }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun simPushAfterItsButtonLogsIn() {
        val (activity, screen) = openPhoneCallScreen()
        val button = screen.requireView().findViewById<Button>(R.id.sim_push_button)
        assertEquals(View.GONE, button.visibility)
        // The SIM push button appears only after 30 s on the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        // Disabled at once on click, before the initiate request has answered.
        assertFalse(button.isEnabled)
        // The runnable is set once SIM push initiation succeeded and status polling is scheduled.
        until { screen.simPushRunnable != null }
        assertTrue(server.requests().contains("""POST /api/v1/access/initiate-sim-push-auth {"mobilePhone":"$PHONE","text":"phone"}"""))
        server.confirmSimPush(PHONE)
        until(250) { prefs.getString("access_token", null) != null }
        assertEquals(PHONE, server.ownerOf(prefs.getString("access_token", null)))
        assertTrue(server.requests().any { it.startsWith("GET /api/v1/access/sim-push-auth-status?codeVerifier=") })
        assertTrue(server.requests().any { it.startsWith("POST /api/v1/access/complete-sim-push-auth") })
        assertEquals(DEVICE, prefs.getString("device_id", null))
        until(250) { activity.isFinishing }
    }

    @Test
    fun rightEmailCodeLogsIn() {
        val (activity, screen) = openEmailCodeScreen()
        val view = screen.requireView()
        assertEquals(EMAIL, view.findViewById<TextView>(R.id.user_email).text.toString())
        val verify = view.findViewById<Button>(R.id.verify_button)
        // The code the server generated for EMAIL; its first three characters are not enough to
        // enable verify.
        val code = server.codeSentTo(EMAIL)!!
        view.findViewById<EditText>(R.id.code_input).setText(code.substring(0, 3))
        assertFalse(verify.isEnabled)
        view.findViewById<EditText>(R.id.code_input).setText(code)
        assertTrue(verify.isEnabled)
        verify.performClick()

        until { activity.isFinishing }
        assertEquals(EMAIL, server.ownerOf(prefs.getString("access_token", null)))
        assertEquals(DEVICE, prefs.getString("device_id", null))
        // The code is interpolated without quotes, so the app must send it as a JSON number.
        assertTrue(server.requests().contains("""POST /api/v2/auth/login-by-email {"code":$code,"email":"$EMAIL","deviceId":"$DEVICE"}"""))
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongEmailCodeClearsFieldAndShowsError() {
        val (activity, screen) = openEmailCodeScreen()
        val view = screen.requireView()
        val input = view.findViewById<EditText>(R.id.code_input)
        val error = view.findViewById<TextView>(R.id.error_text)
        // Chooses a code sure to differ from the sent one: "4321" if the real code is "1234",
        // otherwise "1234".
        input.setText(if (server.codeSentTo(EMAIL) == "1234") "4321" else "1234")
        view.findViewById<Button>(R.id.verify_button).performClick()

        until { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.login_error_unknown), error.text.toString())
        // A wrong code empties the input so the user types it again.
        assertEquals("", input.text.toString())
        assertNull(prefs.getString("access_token", null))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun resendAsksAgainAndWaitsAMinute() {
        val (_, screen) = openEmailCodeScreen()
        val resend = screen.requireView().findViewById<Button>(R.id.resend_button)
        resend.performClick()
        assertFalse(resend.isEnabled)

        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.login_email_code_sent, EMAIL), ShadowToast.getTextOfLatestToast())
        // Two requests: one from openEmailCodeScreen and one from the resend tap.
        assertEquals(2, server.requests().count { it.startsWith("POST /api/v2/access/validation-code") })
        // 59 s keeps resend disabled; one more second, 60 s in all, enables it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertFalse(resend.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(resend.isEnabled)
    }

    @Test
    fun failedResendSaysNothingSentAndAllowsResend() {
        val (_, screen) = openEmailCodeScreen()
        val resend = screen.requireView().findViewById<Button>(R.id.resend_button)
        // Closing the server makes the resend request fail.
        server.close()
        resend.performClick()

        // Waits for whichever comes first, so a wrongly shown toast is caught by the next
        // assertion rather than a timeout.
        until { resend.isEnabled || ShadowToast.getTextOfLatestToast() != null }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(resend.isEnabled)
    }

    /**
     * setup() takes the activity through create, start, resume and makes it visible.
     */
    private fun open(): MultidocLoginActivity =
        Robolectric.buildActivity(MultidocLoginActivity::class.java, Intent(app, MultidocLoginActivity::class.java)).setup().get()

    /**
     * The nav host's primary navigation fragment is the screen currently shown; either !! fails if
     * the nav host or screen is missing.
     */
    private fun current(activity: MultidocLoginActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.login_nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    private fun openPhoneCallScreen(): Pair<MultidocLoginActivity, LoginPhoneCallAuthFragment> {
        server.register(PHONE)
        val activity = open()
        val start = current(activity).requireView()
        start.findViewById<EditText>(R.id.phone_number).setText("9123456789")
        start.findViewById<Button>(R.id.continue_button).performClick()
        until { current(activity) is LoginPhoneCallAuthFragment }
        return activity to current(activity) as LoginPhoneCallAuthFragment
    }

    private fun openEmailCodeScreen(): Pair<MultidocLoginActivity, LoginEmailCodeFragment> {
        server.register(EMAIL)
        val activity = open()
        val start = current(activity).requireView()
        start.findViewById<TabLayout>(R.id.input_type_tabs).getTabAt(1)!!.select()
        // The padded address checks trimming: the request asserted below must carry EMAIL without
        // spaces.
        start.findViewById<EditText>(R.id.email_input).setText("  $EMAIL ")
        start.findViewById<Button>(R.id.continue_button).performClick()
        until { current(activity) is LoginEmailCodeFragment }
        assertTrue(server.requests().contains("""POST /api/v2/access/validation-code {"email":"$EMAIL","channelType":2}"""))
        return activity to current(activity) as LoginEmailCodeFragment
    }

    /**
     * Counts logged phone-call status polls, used to see whether the screen is still asking.
     */
    private fun statusPolls() = server.requests().count { it.startsWith("GET /api/v1/access/phone-call-auth-status") }

    /** Runs the main looper, moving its clock by [stepMs] each round, until [done] holds. */
    private fun until(stepMs: Long = 0, done: () -> Boolean) {
        // The deadline is wall-clock time, independent of the looper clock that idleFor moves.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // A step of 0 only runs tasks already due; the sleep gives background threads time to
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Waits for background work without running the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // Like until but never idles the main looper, so main-thread callbacks stay queued.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private companion object {
        /**
         * PHONE is "+7" followed by the ten digits the tests type.
         */
        const val PHONE = "+79123456789"
        const val EMAIL = "doc@clinic.ru"
        const val DEVICE = "device-1"
    }
}
