// Stand-in for kotlinx-coroutines' internal ThreadState (internal.ThreadContextKt) under the name
// app.coroutine.context.ThreadContextKt uses: the thread context elements of a context with the old values
// their updateThreadContext returned, restored in reverse order.
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadContextElementWrapper(@JvmField val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    private var i = 0

    @Suppress("UNCHECKED_CAST")
    fun append(element: ThreadContextElement<*>, value: Any?) {
        values[i] = value
        elements[i++] = element as ThreadContextElement<Any?>
    }

    fun restore(context: CoroutineContext) {
        for (index in elements.indices.reversed()) {
            elements[index]!!.restoreThreadContext(context, values[index])
        }
    }
}
