// Stand-in for kotlinx-coroutines' CancellableContinuation under the obfuscated ed name that the t5.TaskRunnable copy
// (cases 17-18: ResumeUndispatchedRunnable, HandlerContext's delayed resume) calls with R8's member names; it hands on
// to the real kotlinx-coroutines object it wraps.
package ed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class g_2(@JvmField val continuation: CancellableContinuation<Unit>) {
    /** Resumes with Unit, undispatched when the continuation runs on [dispatcher]. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun c(dispatcher: CoroutineDispatcher) {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }

    /** Resumes with Unit from the handler's thread. */
    fun c(handlerContext: fd.c_2) {
        // Resumes dispatched, ignoring the context; the library resumes undispatched.
        continuation.resume(Unit)
    }
}
