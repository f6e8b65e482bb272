// Stand-in for kotlinx-coroutines' LimitedDispatcher (internal in the library) under the obfuscated name jd.k_2 that
// the t5.TaskRunnable copy's case 19 (its Worker) uses: tasks queue here and at most parallelism workers run them on the
// underlying dispatcher c; h counts the running workers, g0 takes the next task or retires a worker.
package jd

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import t5.TaskRunnable

class k_2(@JvmField val c: CoroutineDispatcher, private val parallelism: Int) : CoroutineDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()

    @Volatile
    @JvmField
    var runningWorkers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (h.incrementAndGet(this) > parallelism) {
            h.decrementAndGet(this)
            return
        }
        val task = g0() ?: return
        c.dispatch(this, TaskRunnable(this, 19, task))
    }

    /** The next queued task, or null after this worker retired. */
    fun g0(): Runnable? {
        while (true) {
            queue.poll()?.let { return it }
            h.decrementAndGet(this)
            if (queue.isEmpty()) return null
            if (h.incrementAndGet(this) > parallelism) {
                h.decrementAndGet(this)
                return null
            }
        }
    }

    companion object {
        @JvmField
        val h: AtomicIntegerFieldUpdater<k_2> = AtomicIntegerFieldUpdater.newUpdater(k_2::class.java, "runningWorkers")
    }
}
