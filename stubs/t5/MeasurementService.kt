// Stand-ins for play-services-measurement's service components (obfuscated zz* classes that no served version names)
// under the t5 and g0 names that the t5.MeasurementServiceRunnable copy (AppMeasurementDynamiteService's runnables) uses: the main
// component n4_2, the utilities a7_2 that reply to a receiver, the frontend x5_2 with its worker thread, the session
// state d7_2. Called members only; nothing constructs the copy.
package t5

import android.os.Bundle
import com.google.android.gms.internal.measurement.t0
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The main measurement component: its utilities, the data-collection setting and the frontend. */
class n4_2(private val frontend: x5_2?) {
    @JvmField var l: a7_2? = null

    @JvmField var A: Boolean? = null

    fun r(): x5_2 {
        g(frontend)
        return frontend!!
    }

    companion object {
        /** A component read before it was created fails. */
        @JvmStatic
        fun g(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}

/** Replies to a result receiver. */
class a7_2 {
    fun M(callback: t0, flag: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("r", flag)
        callback.a(bundle)
    }
}

/** The session state read by the frontend. */
class d7_2(@JvmField val sessionId: Long)

/** The measurement frontend, whose work runs on its worker thread. */
class x5_2 {
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField var initialized = false

    @JvmField var sessionId = 0L

    /** Checks that the worker still runs. */
    fun q() {
        check(!worker.isShutdown) { "Worker stopped" }
    }

    /** Checks that the frontend was set up. */
    fun x() {
        check(initialized) { "Not initialized" }
    }

    /** The current session state; with [refresh] a new session id is taken. */
    fun M(refresh: Boolean): d7_2 {
        if (refresh) sessionId = System.currentTimeMillis()
        return d7_2(sessionId)
    }

    fun A(task: Runnable) {
        worker.execute(task)
    }
}
