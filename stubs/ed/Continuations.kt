// Stand-ins for kotlinx-coroutines' CoroutineDispatcher and CancellableContinuation under the obfuscated ed names that
// the t5.TaskRunnable copy (cases 17-19: ResumeUndispatchedRunnable, HandlerContext's delayed resume, LimitedDispatcher's
// worker) calls with R8's member names; each hands on to the real kotlinx-coroutines object it wraps.
package ed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class u_2(@JvmField val dispatcher: CoroutineDispatcher) {
    /** isDispatchNeeded */
    fun f0(): Boolean = dispatcher.isDispatchNeeded(EmptyCoroutineContext)

    /** dispatch */
    fun e0(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }
}

class g_2(@JvmField val continuation: CancellableContinuation<Unit>) {
    /** Resumes with Unit, undispatched when the continuation runs on [dispatcher]. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun c(dispatcher: u_2) {
        with(continuation) { dispatcher.dispatcher.resumeUndispatched(Unit) }
    }

    /** Resumes with Unit from the handler's thread. */
    fun c(handlerContext: fd.c_2) {
        continuation.resume(Unit)
    }
}
