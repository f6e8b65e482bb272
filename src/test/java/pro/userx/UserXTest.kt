package pro.userx

import activities.ActivityProvider
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import prefs.UserXPreferences
import pro.userx.server.UploadService
import userx.CrashConfig
import userx.CrashHandler
import userx.ScreenObserver
import userx.SdkController
import userx.TouchWindowCallback
import userx.WebViewBridge
import userx.WebViewMasker
import userx.WebViewRect
import userxserver.UserXServer
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * The UserX SDK's jobs under Robolectric, with the analytics server stand-in behind the SDK's
 * server setting. The SDK keeps process-wide state in statics and runs its own threads, while
 * Robolectric gives every test a new Application: the tests run in a sandbox of their own (a
 * Robolectric sandbox is shared by test classes of the same configuration, and the instrumented
 * package named here, which holds no class, makes this one differ), in name order (the start test
 * first), and each later test starts the SDK as a new process of the app would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["pro.userx.sandbox"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class UserXTest {

    /** A screen of the app: a button to tap and a web page. */
    open class RecordedActivity : Activity() {
        lateinit var button: Button
        lateinit var webView: WebView

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            title = "Калькулятор"
            button = Button(this).apply { text = "Рассчитать" }
            webView = WebView(this)
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                // The fixed pixel sizes give the views a real area, so a tap hits the button and a
                // screenshot has content.
                addView(button, LinearLayout.LayoutParams(200, 60))
                addView(webView, LinearLayout.LayoutParams(300, 300))
            })
        }
    }

    /** The same screen that hands its web page (a form) to the SDK, whose fields are covered. */
    class WebFormActivity : RecordedActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The WebView exists only after the parent's onCreate, so it is handed to the SDK
            // after that call.
            UserX.setWebView(webView)
        }
    }

    private lateinit var app: Application
    private lateinit var server: UserXServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = UserXServer.start()
        // The SDK reads the server URL from this property, so it is set before any init. Each test
        // gets its own server.
        System.setProperty(UserXConfig.SERVER_URL_PROPERTY, server.url())
        // The device has been up for a while (the SDK counts a visit from 3 s after the last pause).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        // A validated network, as WorkManager's network constraint asks for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are set for the active network, the one WorkManager checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        // The SDK keeps this reference in a static. Clearing it keeps a later test from masking a
        // previous test's WebView.
        WebViewMasker.webViewRef = null
        server.close()
        System.clearProperty(UserXConfig.SERVER_URL_PROPERTY)
    }

    /**
     * The app's placeholder key is refused (only the crash handler is installed); a key of the
     * valid form passed by the caller starts the SDK and is stored.
     */
    @Test
    fun job1_start_placeholderKeyIsRefusedAndValidKeyStartsSdk() {
        // The placeholder key must be refused.
        UserX.init("YOUR_USERX_API_KEY")
        // The crash handler is installed even though the SDK stays off.
        UserX.setCatchExceptions(true)

        assertFalse(SdkController.enabled.get())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        assertNull(UserXPreferences.getApiKey())

        UserX.init(KEY)

        assertTrue(SdkController.enabled.get())
        // The key is stored off the calling thread.
        waitFor { UserXPreferences.getApiKey() != null }
        assertEquals(KEY, UserXPreferences.getApiKey())
    }

    /** An uncaught exception is written to the session store and handed to the previous handler. */
    @Test
    fun job2_crash_uncaughtExceptionIsStoredAndPassedOn() {
        startSdk()
        val passedOn = mutableListOf<Throwable>()
        // Replacing the previous handler keeps the crash from the JVM's default handler and lets
        // the test see what is passed on.
        CrashConfig.previousHandler = Thread.UncaughtExceptionHandler { _, e -> passedOn.add(e) }

        val crash = crashOnThread("Деление на ноль")

        // An unmanaged crash is stored outside any visit, as one JSON line.
        val stored = sessionFiles("unmanaged_crash").single().readLines().single()
        assertTrue(JSONObject(stored).getString("crashLog").contains("IllegalStateException: Деление на ноль"))
        assertEquals(listOf(crash), passedOn)
    }

    /** A crash during a visit is stored with that visit (it travels with the session). */
    @Test
    fun job2_crashDuringVisitIsStoredWithTheVisit() {
        startSdk()
        Robolectric.buildActivity(RecordedActivity::class.java).setup()
        val visit = SdkController.currentActivityRequest.uniqueId

        crashOnThread("Ошибка на экране")

        assertTrue(sessionFiles("unmanaged_crash").isEmpty())
        // A crash during a visit goes to a file named after that visit's id.
        val stored = records("managed_crash$visit").single()
        assertEquals(visit, stored.getString("activityId"))
    }

    /** With catching off the crash is not stored, and it still reaches the previous handler. */
    @Test
    fun job2_crashWithCatchingOffIsOnlyPassedOn() {
        startSdk()
        UserX.setCatchExceptions(false)
        val passedOn = mutableListOf<Throwable>()
        CrashConfig.previousHandler = Thread.UncaughtExceptionHandler { _, e -> passedOn.add(e) }

        val crash = crashOnThread("Не сохранять")

        assertTrue(sessionFiles("unmanaged_crash").isEmpty())
        assertEquals(listOf(crash), passedOn)
    }

    /** A resumed activity with a click gives a visit, its screen name, the click and a screenshot. */
    @Test
    fun job3_recording_resumedActivityWithClickGivesVisitClickAndScreenshot() {
        startSdk()
        val activity = Robolectric.buildActivity(RecordedActivity::class.java).setup().get()
        val visit = SdkController.currentActivityRequest.uniqueId

        // The SDK wraps the window callback after the resume. A tap dispatched before that would
        // not be recorded.
        waitFor { activity.window.callback is TouchWindowCallback }
        tap(activity, activity.button)
        waitFor { records("click$visit").isNotEmpty() && records("image$visit").isNotEmpty() }

        assertEquals(visit, records("activity$visit").single().getString("uniqueId"))
        val screen = records("screen_name$visit").first()
        assertEquals(RecordedActivity::class.java.name, screen.getString("className"))
        assertEquals("Калькулятор", screen.getString("title"))
        val click = records("click$visit").single()
        assertTrue(click.getString("viewClassName").contains("Button"))
        val image = records("image$visit").first()
        // A screenshot file is named after the image record's id and must not be empty.
        assertTrue(File(UserXConfig.getScreenshotsDir(), image.getString("uniqueId") + ".jpg").length() > 0)
    }

    /**
     * A screenshot of a page handed to the SDK waits for the page to report its form fields through
     * the "UserX" script interface, and is drawn with those fields covered.
     */
    @Test
    fun job3_screenshotOfWebPageCoversTheFieldsThePageReports() {
        startSdk()
        val activity = Robolectric.buildActivity(WebFormActivity::class.java).setup().get()
        val visit = SdkController.currentActivityRequest.uniqueId
        val page = shadowOf(activity.webView)

        // This waits until the SDK has asked the page for its fields. No screenshot may exist
        // before the page answers.
        waitFor { page.lastEvaluatedJavascript?.contains("querySelectorAll('input,textarea,button,.userx-mask')") == true }
        assertFalse(sessionFile("image$visit").exists())
        // The page answers each time the SDK asks.
        val bridge = page.getJavascriptInterface("UserX") as WebViewBridge
        // The answer is repeated on every pass, because the SDK may ask again before it draws the
        // screenshot.
        waitFor {
            bridge.hideViews(arrayOf("{'rectLeft':20,'rectTop':40,'rectWidth':200,'rectHeight':100}"))
            records("image$visit").isNotEmpty()
        }

        val field = WebViewRect().apply { rectLeft = 20f; rectTop = 40f; rectWidth = 200f; rectHeight = 100f }
        // The reported field is kept as the current mask and as the mask of the pending
        // screenshot.
        assertEquals(field, WebViewMasker.currentViews.values.single())
        assertTrue(WebViewMasker.pendingViews.values.any { it.view == field })
    }

    /**
     * A reported field is covered at its place in the WebView (CSS pixels times the density), cut to
     * the WebView; a field outside the WebView covers nothing; a mask kept without its field covers
     * the whole WebView. The canvas draws in the root view's coordinates.
     */
    @Test
    fun job3_webMaskIsTheFieldCutToTheWebView() {
        val density = Resources.getSystem().displayMetrics.density
        val drawn = mutableListOf<Rect>()
        val canvas = object : Canvas() {
            override fun drawRect(r: Rect, paint: Paint) {
                drawn.add(Rect(r))
            }
        }
        // Worked offset: the root is at y=10 and the WebView at y=130 in the window, so masks
        // start at y=120 on the canvas. The WebView spans 120..420.
        val webView = Rect(0, 0, 300, 300)
        val root = intArrayOf(0, 10)
        val webViewInWindow = intArrayOf(0, 130)
        fun field(left: Float, top: Float, width: Float, height: Float) =
            WebViewRect().apply { rectLeft = left; rectTop = top; rectWidth = width; rectHeight = height }

        // Left and top are CSS pixels times the density. The right edge is cut at 300 and the
        // bottom at 420.
        WebViewMasker.drawMask(webView, field(20f, 40f, 200f, 100f), root, webViewInWindow, canvas)
        // A left of 250/density gives 250 px, and the width of 400 CSS pixels is cut at 300. The
        // expected rect is (250, 120, 300, 120 + 50·density).
        WebViewMasker.drawMask(webView, field(250f / density, 0f, 400f, 50f), root, webViewInWindow, canvas)
        // A top of 1000 CSS pixels lies below the 300 px WebView, so nothing is drawn.
        WebViewMasker.drawMask(webView, field(0f, 1000f, 10f, 10f), root, webViewInWindow, canvas)
        // A null field covers the whole WebView, (0, 120, 300, 420).
        WebViewMasker.drawMask(webView, null, root, webViewInWindow, canvas)

        // Pixel values are rounded as in the expected rects.
        fun px(v: Float) = Math.round(v * density)
        assertEquals(listOf(
            Rect(px(20f), 120 + px(40f), minOf(300, px(20f) + px(200f)), minOf(420, 120 + px(40f) + px(100f))),
            Rect(250, 120, 300, 120 + px(50f)),
            Rect(0, 120, 300, 420)), drawn)
    }

    /**
     * Sync: the visit's session and an earlier crash go to the server when the app goes to the
     * background, and the server's OK deletes them from the store.
     */
    @Test
    fun job4_sync_workersDeliverSessionAndCrashAndDeleteThemAfterOk() {
        startSdk()
        crashOnThread("Сбой до экрана")
        val crashFile = sessionFiles("unmanaged_crash").single()
        val controller = Robolectric.buildActivity(RecordedActivity::class.java).setup()
        val visit = SdkController.currentActivityRequest.uniqueId
        waitFor { controller.get().window.callback is TouchWindowCallback }
        tap(controller.get(), controller.get().button)
        waitFor { records("click$visit").isNotEmpty() && records("image$visit").isNotEmpty() }

        toBackground(controller)
        // The upload work is delayed, so the clock must run. The crash file is deleted only after
        // the server's OK.
        waitForWork { server.sessions(KEY).containsKey(visit) && server.crashes(KEY).isNotEmpty() && !crashFile.exists() }

        assertEquals(1, server.clicks(KEY).size)
        assertTrue(server.screenNames(KEY).any { it.getString("className") == RecordedActivity::class.java.name })
        val images = server.images(KEY)
        assertTrue(images.isNotEmpty())
        assertTrue(images.values.all { it.getString("base64").isNotEmpty() })
        assertTrue(server.crashes(KEY).single().getString("crashLog").contains("Сбой до экрана"))
        // The session files are deleted after the server has stored them, so the test waits for
        // the deletion.
        waitFor { !sessionFile("click$visit").exists() }
        assertFalse(sessionFile("screen_name$visit").exists())
        assertFalse(crashFile.exists())
    }

    /** When the server refuses, the session is tried five times and kept, and the crash is kept. */
    @Test
    fun job4_syncKeepsSessionAndCrashWhenServerRefuses() {
        // The server refuses from the first request on.
        server.setAccepting(false)
        startSdk()
        crashOnThread("Сбой без ответа")
        val controller = Robolectric.buildActivity(RecordedActivity::class.java).setup()
        val visit = SdkController.currentActivityRequest.uniqueId
        waitFor { controller.get().window.callback is TouchWindowCallback }
        tap(controller.get(), controller.get().button)
        waitFor { records("click$visit").isNotEmpty() }

        toBackground(controller)
        waitForWork { server.requests().count { it.startsWith("/api/uploadSession ") } >= 5 && server.requests().any { it.startsWith("/api/uploadCrash ") } }

        // Exactly five tries; none beyond that while the test waits.
        assertEquals(5, server.requests().count { it.startsWith("/api/uploadSession ") })
        assertTrue(server.sessions(KEY).isEmpty())
        assertTrue(server.crashes(KEY).isEmpty())
        assertTrue(sessionFile("click$visit").exists())
        assertTrue(sessionFile("activity$visit").exists())
        // A refused crash stays in the store for a later try.
        assertEquals(1, sessionFiles("unmanaged_crash").size)
    }

    /**
     * A resume with a config older than a minute downloads the config (kept in the preferences) and
     * sends the app event; the icon the server asks for goes when the app is in the background.
     */
    @Test
    fun job4_syncDownloadsConfigAndSendsAppEventAndIcon() {
        val launcherIcon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        // The icon is set before the SDK starts, so it exists when the server asks for it.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, BitmapDrawable(app.resources, launcherIcon))
        startSdk()
        val controller = Robolectric.buildActivity(RecordedActivity::class.java).setup()

        val prefs = UserXPreferences.instance.preferences
        // The config is stored before its timestamp, so the timestamp's presence means the values
        // below are saved.
        waitFor { prefs.getLong("LAST_CONFIG_TIMESTAMP", 0) > 0 }
        assertTrue(server.requests().contains("/api/getConfigs $KEY"))
        assertEquals(3, prefs.getInt("FPS", 0))
        assertEquals("ANY", prefs.getString("SENDING_METHOD", null))
        assertTrue(prefs.getBoolean("NEED_TO_UPLOAD_APP_ICON", false))
        waitForWork { server.appEvents(KEY).isNotEmpty() }
        assertEquals(app.packageName, server.appEvents(KEY).single().getString("packageName"))

        toBackground(controller)
        // The icon is sent only after the app goes to the background.
        waitForWork { server.icon(KEY) != null }
        assertTrue(server.icon(KEY)!!.isNotEmpty())
    }

    /** An inactive account (ACCOUNT_INACTIVE from the server) stops recording and keeps the SDK off at the next start. */
    @Test
    fun job4_syncInactiveAccountKeepsSdkOff() {
        server.deactivate(KEY, 60_000L)
        startSdk()
        Robolectric.buildActivity(RecordedActivity::class.java).setup()

        val prefs = UserXPreferences.instance.preferences
        // The config work stores the inactive time, then turns recording off.
        waitFor { !RecordingState.isRecordingAllowed() }
        assertEquals(60_000L, prefs.getLong("ACCOUNT_INACTIVE_TIME", 0))

        asNewProcess()
        // A new start within the inactive time keeps the SDK off.
        UserX.init(KEY)
        assertFalse(SdkController.enabled.get())
    }

    private fun startSdk() {
        asNewProcess()
        UserX.init(KEY)
        UserX.setCatchExceptions(true)
        assertTrue(SdkController.enabled.get())
        // A started SDK has a capture task.
        assertNotNull(SdkController.instance.captureTask)
    }

    /** The SDK's process-wide state as a new process of the app has it, for this test's Application. */
    private fun asNewProcess() {
        UserX.instance()
        SdkController.enabled.set(false)
        SdkController.applicationRef = null
        SdkController.currentActivityRequest = null
        SdkController.pendingParams.clear()
        SdkController.instance.eventQueue.clear()
        SdkController.instance.captureQueue.clear()
        SdkController.instance.lifecycleHandler.resumed = false
        SdkController.instance.lifecycleHandler.lastPausedTime = 0
        UserXPreferences.instance = null
        UserXPreferences.init(app)
        // The field is private, so reflection clears it. The next getInstance builds the config
        // for this test's Application.
        UserXConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        UserXConfig.getInstance(app)
        ActivityProvider.activityHolder = null
        ActivityProvider.rootsCache = null
        ScreenObserver.currentScreen = null
        // This re-allows uploads that a previous test may have stopped.
        UploadService.setShouldContinue(true)
        // A new process has no WorkManager yet; Android creates the manifest's content providers (WorkManager's
        // start among them) as it starts the process, which Robolectric leaves to the first query.
        WorkManagerImpl.setDelegate(null)
        // Clearing both singletons makes WorkManager initialize again for this Application, as in
        // a new process.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // These are the providers of the manifest, created as Android would create them at process
        // start.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    private fun crashOnThread(message: String): Throwable {
        val crash = IllegalStateException(message)
        // The thread has no handler of its own, so the exception goes to the default handler the
        // SDK installed.
        val thread = Thread { throw crash }
        thread.start()
        // Joining ensures the handler has stored and passed on the crash before the test checks.
        thread.join()
        return crash
    }

    private fun tap(activity: Activity, view: View) {
        val at = IntArray(2)
        view.getLocationOnScreen(at)
        // The tap lands at the centre of the view, in screen coordinates.
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Down and up at one spot, 50 ms apart, make a tap.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * The activity is left (back) and the app goes to the background (the system trims its UI
     * memory). The SDK's capture thread rewrites the session's activity file after each screenshot
     * while it finds a current activity (none once the activity is destroyed), and the delayed upload
     * work reads that file: two seconds of the main looper without the clock let a screenshot in
     * flight end first.
     */
    private fun toBackground(controller: org.robolectric.android.controller.ActivityController<RecordedActivity>) {
        // Finishing first makes the destroy a leaving of the screen, as with back.
        controller.get().finish()
        controller.pause().stop().destroy()
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        // 40 × 50 ms gives two seconds of real time. idle() runs posted tasks without moving the
        // clock.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun sessionFile(name: String) = File(UserXConfig.getSessionsDir(), "$name.txt")

    /** The records of a session file (one JSON value a line; the SDK writes them from its own threads). */
    private fun records(name: String): List<JSONObject> {
        val file = sessionFile(name)
        // After two seconds the text as last read is used, even if incomplete.
        val deadline = System.currentTimeMillis() + 2_000
        var text = if (file.exists()) file.readText() else ""
        // A file being rewritten is empty for a moment, one being appended to may end mid-line.
        while ((file.exists() && !text.endsWith("\n")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            text = if (file.exists()) file.readText() else ""
        }
        // Blank lines, including the one after the last newline, are dropped.
        return text.split("\n").filter { it.isNotEmpty() }.map { JSONObject(it) }
    }

    private fun sessionFiles(prefix: String): List<File> =
        File(UserXConfig.getSessionsDir()).listFiles { f -> f.name.startsWith(prefix) }?.toList() ?: emptyList()

    /** Runs the main looper (where the SDK posts its drawing) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // The failure message lists the requests the server saw.
            assertTrue("timed out " + server.requests(), System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Lets the clock run (WorkManager starts delayed work on the main looper) until the condition holds. */
    private fun waitForWork(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out " + server.requests(), System.currentTimeMillis() < deadline)
            // Each pass moves the clock 500 ms, so delayed work comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * The key is a UUID, a key of the valid form, unlike the placeholder. It is the same for
         * every test in the run.
         */
        private val KEY = UUID.randomUUID().toString()
    }

    /** A crash that cannot be stored (no session folder known yet, no SDK preferences yet) still reaches the previous handler. */
    @Test
    fun job2_crashThatCannotBeStoredIsStillPassedOn() {
        startSdk()
        // The handler is kept so that later tests in the process get it back.
        val previous = CrashConfig.previousHandler
        val passedOn = mutableListOf<Throwable>()
        CrashConfig.previousHandler = Thread.UncaughtExceptionHandler { _, e -> passedOn.add(e) }
        try {
            // Without a config there is no session folder to store the crash in.
            UserXConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val unstored = crashOnThread("Нет папки")
            assertTrue(unstored in passedOn)
            // Without the SDK's preferences the crash cannot be stored.
            UserXPreferences.instance = null
            val early = crashOnThread("До настройки")
            // The SDK's own threads may crash too while its preferences are gone; only these two are checked.
            assertTrue(early in passedOn)
        } finally {
            // The state cleared above is restored for the tests that follow.
            CrashConfig.previousHandler = previous
            UserXPreferences.init(app)
            UserXConfig.getInstance(app)
        }
    }

    /** A gesture the system cancels (focus lost mid-swipe) is dropped: nothing stays in progress and the next tap is a click. */
    @Test
    fun job3_canceledGestureIsDroppedAndNextTapIsAClick() {
        startSdk()
        val activity = Robolectric.buildActivity(RecordedActivity::class.java).setup().get()
        val visit = SdkController.currentActivityRequest.uniqueId
        waitFor { activity.window.callback is TouchWindowCallback }
        val time = SystemClock.uptimeMillis()
        // Down at x=10, a move to x=250, then a cancel: a swipe the system ends.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_CANCEL to 250f)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, action, x, 400f, 0))
        }

        assertFalse(TouchWindowCallback.isTouchInProgress())
        tap(activity, activity.button)
        waitFor { records("click$visit").isNotEmpty() }
        assertTrue(records("click$visit").single().getString("viewClassName").contains("Button"))
        // The cancelled swipe left no swipe record.
        assertFalse(sessionFile("swipe$visit").exists())
    }

    /** A config the server refuses with OTHER_ERROR turns recording off. */
    @Test
    fun job4_syncRefusedConfigStopsRecording() {
        server.refuseConfig(KEY)
        startSdk()
        Robolectric.buildActivity(RecordedActivity::class.java).setup()

        // The timestamp is stored once the config answer is handled, so recording is checked after
        // that.
        waitFor { UserXPreferences.instance.preferences.getLong("LAST_CONFIG_TIMESTAMP", 0) > 0 }
        assertFalse(RecordingState.isRecordingAllowed())
    }

    /** A session an earlier run left with nothing recorded and no end time is cleared, not sent. */
    @Test
    fun job4_syncClearsEmptySessionWithoutEndTime() {
        startSdk()
        val id = UUID.randomUUID().toString()
        val left = sessionFile("activity$id")
        left.parentFile!!.mkdirs()
        // Only a start time is written: no end time and no records, left as by an earlier run.
        left.writeText("{\"uniqueId\":\"$id\",\"startTimes\":{\"deviceTime\":1,\"tick\":1}}\n")

        // The store is cleared by the sync work, so the clock has to run.
        waitForWork { !left.exists() }
        assertTrue(server.sessions(KEY).isEmpty())
    }

    /** Two screens the app names at one moment: the session goes, with the first of them. */
    @Test
    fun job4_syncSendsSessionWithTwoScreensNamedAtOneMoment() {
        startSdk()
        val controller = Robolectric.buildActivity(RecordedActivity::class.java).setup()
        val visit = SdkController.currentActivityRequest.uniqueId
        waitFor { records("screen_name$visit").isNotEmpty() }
        // The two screens are named one right after the other, at one moment.
        SdkController.instance.addCustomScreen("Итог")
        SdkController.instance.addCustomScreen("Отчёт")

        toBackground(controller)
        waitForWork { server.sessions(KEY).containsKey(visit) }
        // Only the first of the two names reaches the server.
        assertEquals(listOf("Итог"), server.screenNames(KEY).map { it.getString("title") })
    }

    /** An app event the server answers with an error is reported failed. */
    @Test
    fun job4_syncAppEventRefusedIsReportedFailed() {
        server.setUnavailable(true)
        startSdk()
        Robolectric.buildActivity(RecordedActivity::class.java).setup()

        assertEquals(androidx.work.WorkInfo.State.FAILED, appEventWorkState())
    }

    /** An app event that cannot reach the server is reported failed. */
    @Test
    fun job4_syncAppEventWithoutServerIsReportedFailed() {
        // Closing the server before the start leaves the SDK nothing to connect to.
        server.close()
        startSdk()
        Robolectric.buildActivity(RecordedActivity::class.java).setup()

        assertEquals(androidx.work.WorkInfo.State.FAILED, appEventWorkState())
    }

    private fun appEventWorkState(): androidx.work.WorkInfo.State {
        // The worker's class name serves as the tag of its work.
        val tag = pro.userx.server.workers.UploadAppEventWorker::class.java.name
        // This is null until the work is enqueued. At most one app event work is expected.
        fun work() = androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(tag).get().singleOrNull()
        waitForWork { work()?.state?.isFinished == true }
        return work()!!.state
    }
}
