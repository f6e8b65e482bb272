// Stand-ins for play-services-measurement's upload service and its components (obfuscated zz* classes that no served
// version names) under the t5 names that the t5.TaskRunnable copy uses: case 0 builds the components of the upload service
// u6 in order, case 12 reports a trigger registration through the service e5_2's diagnostics. Each component is set
// up by v(); the holder checks that a component exists and was set up before it is used. Called members only;
// nothing constructs the copy.
package t5

import com.google.android.gms.common.util.Clock
import com.google.android.gms.common.util.DefaultClock
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A component of the upload service; v() sets it up. */
abstract class UploadComponent(@JvmField val service: u6) {
    @JvmField var initialized = false

    fun v() {
        check(!initialized) { "Can't initialize twice" }
        initialized = true
        service.s = (service.s ?: 0) + 1
    }
}

/** The worker thread of the upload service. */
class UploadWorker {
    private val thread: ExecutorService = Executors.newSingleThreadExecutor()

    /** Checks that the worker still runs. */
    fun q() {
        check(!thread.isShutdown) { "Worker stopped" }
    }
}

/** A diagnostics channel that records its messages. */
class LogChannel(private val level: String) {
    @JvmField val messages = ArrayList<String>()

    fun b(first: Any?, second: Any?, message: String) {
        messages.add("$level: $message: $first, $second")
    }

    fun c(value: Any?, message: String) {
        messages.add("$level: $message: $value")
    }
}

/** The diagnostics of the measurement service: its error and verbose channels. */
class n3_2 {
    @JvmField val f = LogChannel("E")

    @JvmField val m = LogChannel("V")
}

/** The measurement settings. */
class d4_2

/** The settings holder of the upload service. */
class f_2 {
    @JvmField var c: d4_2? = null
}

/** A stored time. */
class y3_2 {
    private var time = 0L

    fun a(): Long = time

    fun b(value: Long) {
        time = value
    }
}

class b4_2(service: u6) : UploadComponent(service)

class u3_2(service: u6) : UploadComponent(service)

/** The database component. */
class j_2(service: u6) : UploadComponent(service) {
    /** Opens the store: the service must be set up. */
    fun n0() {
        check(service.m) { "Upload service not initialized" }
    }
}

/** The preferences component, with the time of the first open. */
class h6_2(service: u6) : UploadComponent(service) {
    @JvmField val g = y3_2()
}

class e7_2(service: u6) : UploadComponent(service)

class t5_2(service: u6) : UploadComponent(service)

class p6_2(service: u6) : UploadComponent(service)

/** The upload service: its components, the count of components expected (r) and set up (s), its state (m). */
class u6(@JvmField val a: d4_2?) {
    private val worker = UploadWorker()
    private val diagnostics = n3_2()
    private val settings = f_2()

    @JvmField var k: b4_2? = null
    @JvmField var c: j_2? = null
    @JvmField var i: h6_2? = null
    @JvmField var f: e7_2? = null
    @JvmField var h: t5_2? = null
    @JvmField var e: p6_2? = null
    @JvmField var d: u3_2? = null
    @JvmField var r: Int? = 5
    @JvmField var s: Int? = 0
    @JvmField var m = false
    @JvmField var started = false

    fun b(): UploadWorker = worker

    fun c(): n3_2 = diagnostics

    fun N(): f_2 = settings

    fun i(): Clock = DefaultClock.getInstance()

    /** Starts uploading once every component is set up. */
    fun B() {
        v(c)
        started = true
    }

    companion object {
        @JvmStatic
        fun v(component: UploadComponent?) {
            checkNotNull(component) { "Upload Component not created" }
            check(component.initialized) { "Component not initialized: " + component.javaClass }
        }
    }
}

/** The trigger-registration service. */
class e5_2 {
    private val diagnostics = n3_2()
    private val worker = UploadWorker()

    /** Whether a registration is running. */
    @JvmField var i = false

    @JvmField var pending = 0

    fun q() {
        worker.q()
    }

    /** Moves on to the next pending registration. */
    fun T() {
        if (!i && pending > 0) pending--
    }

    fun c(): n3_2 = diagnostics
}

/** A trigger: its uri. */
class o6_2(@JvmField val a: String)
