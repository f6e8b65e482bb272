// Stand-ins for play-services-measurement's component holder and components (obfuscated zz* internals that no served
// version names) under the app.auth.sim names that the measurement role of the app.text.bidi.ContextAccess copy reads
// (R8 merged that role into the copy; nothing constructs it). Called members only.
package app.auth.sim

import android.content.Context
import com.google.android.gms.internal.measurement.z4_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import storage.Store

/** The getters that measurement components share. */
interface AppComponent {
    fun getContext(): Context?

    fun getDiagnostics(): Diagnostics?

    fun getSettings(): z4_2?

    fun getStore(): Store?

    fun getWorker(): Worker?
}

/** The holder of the measurement components, set up by the measurement service. */
class AppConfig {
    @JvmField var context: Context? = null
    @JvmField var analytics: Analytics? = null
    @JvmField var diagnostics: Diagnostics? = null
    @JvmField var notifier: UploadHandler? = null
    @JvmField var preferences: Preferences? = null
    @JvmField var repository: Repository? = null
    @JvmField var settings: z4_2? = null
    @JvmField var store: Store? = null
    @JvmField var worker: Worker? = null

    companion object {
        /** A component read before the holder created it fails. */
        @JvmStatic
        fun checkNotNull(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        /** A component that must be set up before use. */
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}

class Analytics

class Diagnostics

class Preferences

class Repository

class UploadHandler

/** The measurement worker thread. */
class Worker {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun stop() {
        executor.shutdown()
    }
}
