// Stand-in for WorkManager's WorkForegroundRunnable (its fields are package-private there): the run's future and the
// worker whose foreground info is requested.
package foreground

import androidx.work.ListenableWorker
import futures.FutureState

class ForegroundInfoTask(@JvmField val future: FutureState, @JvmField val worker: ListenableWorker)
