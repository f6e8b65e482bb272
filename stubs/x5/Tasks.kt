// Stand-ins for play-services-tasks' internals under the obfuscated x5 names that the t5.TaskRunnable copy (merged task
// runnables, cases 1-7; nothing constructs the copy) uses: an older Task API whose a/b add failure/success listeners
// on an executor, the task implementation o_2, the continuation listeners l_2 and m_2, and the listener interfaces.
// The task state lives in a real com.google.android.gms.tasks.TaskCompletionSource. Called members only.
package x5

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

abstract class Task<T> {
    /** Adds a failure listener run on [executor]. */
    abstract fun a(executor: Executor, listener: OnFailureListener): Task<T>

    /** Adds a success listener run on [executor]. */
    abstract fun b(executor: Executor, listener: OnSuccessListener<in T>): Task<T>

    abstract fun getException(): Exception?

    abstract fun getResult(): T
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

/** A listener told when a task is cancelled. */
fun interface c_2 {
    fun onCanceled()
}

/** The continuation of continueWith / continueWithTask. */
fun interface TaskContinuation {
    fun m(task: Task<*>): Any?
}

/** The continuation of onSuccessTask. */
fun interface h_2 {
    fun k(result: Any?): o_2<Any?>?
}

class RuntimeExecutionException(cause: Throwable) : com.google.android.gms.tasks.RuntimeExecutionException(cause)

/** The executors of the task library. */
class j_2 private constructor() {
    companion object {
        /** Runs each listener on the calling thread. */
        @JvmField
        val b: Executor = Executor { it.run() }
    }
}

/** The task implementation, backed by a real TaskCompletionSource. */
class o_2<T> : Task<T>() {
    private val cancellation = CancellationTokenSource()
    private val source = TaskCompletionSource<T>(cancellation.token)

    /** Whether the task was cancelled. */
    @JvmField var d = false

    /** The cancellation listeners. */
    @JvmField val b = ListenerQueue(this)

    fun m(result: T) {
        source.setResult(result)
    }

    fun l(exception: Exception) {
        source.setException(exception)
    }

    fun n() {
        // d is set even when the task has already finished. Cancelling the token then leaves the
        // real task uncancelled, while the library marks a task cancelled only if it had not
        // finished.
        d = true
        cancellation.cancel()
    }

    /** The real task notifies listeners added after it completed, so nothing is left to flush. */
    fun p() {
    }

    override fun a(executor: Executor, listener: OnFailureListener): Task<T> {
        source.task.addOnFailureListener(executor) { listener.onFailure(it) }
        return this
    }

    override fun b(executor: Executor, listener: OnSuccessListener<in T>): Task<T> {
        source.task.addOnSuccessListener(executor) { listener.onSuccess(it) }
        return this
    }

    override fun getException(): Exception? = source.task.exception

    /** The result; a failed task throws this package's RuntimeExecutionException with the failure as cause. */
    override fun getResult(): T =
        try {
            source.task.result
        } catch (e: com.google.android.gms.tasks.RuntimeExecutionException) {
            throw RuntimeExecutionException(e.cause ?: e)
        }

    /** The cancellation listeners of a task: each m_2 runs its c_2 on its executor once the task is cancelled. */
    class ListenerQueue(private val task: o_2<*>) {
        fun f(listener: m_2) {
            task.source.task.addOnCanceledListener(listener.executor) {
                synchronized(listener.c) { (listener.d as c_2?)?.onCanceled() }
            }
        }
    }
}

/** The continueWith / continueWithTask listener: the continuation and the task it resolves. */
class l_2(@JvmField val c: TaskContinuation, @JvmField val d: o_2<Any?>) :
    OnSuccessListener<Any?>, OnFailureListener, c_2 {
    fun h(exception: Exception) {
        d.l(exception)
    }

    override fun onSuccess(result: Any?) {
        d.m(result)
    }

    override fun onFailure(exception: Exception) {
        d.l(exception)
    }

    override fun onCanceled() {
        d.n()
    }
}

/**
 * The merged listener: with (executor, listener) it is a completion listener whose lock is c and listener d; as the
 * onSuccessTask listener, c is the continuation and [task] the task that it resolves.
 */
class m_2 private constructor(
    @JvmField val executor: Executor,
    @JvmField val c: Any,
    @JvmField var d: Any?,
    private val task: o_2<Any?>?,
) : OnSuccessListener<Any?>, OnFailureListener, c_2 {
    constructor(executor: Executor, listener: c_2) : this(executor, Any(), listener, null)

    fun h(exception: Exception) {
        task!!.l(exception)
    }

    fun e() {
        task!!.n()
    }

    override fun onSuccess(result: Any?) {
        task!!.m(result)
    }

    override fun onFailure(exception: Exception) {
        h(exception)
    }

    override fun onCanceled() {
        e()
    }
}
