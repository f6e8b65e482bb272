// Stand-in for the private fold operations of kotlinx-coroutines' internal.ThreadContextKt (countAll, findOne,
// updateState) under the names app.coroutine.context.ThreadContextKt uses.
package app.dispatch

import app.coroutine.context.ThreadContextElementWrapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object DispatchSelectors {
    /** Counts the thread context elements; a single one is returned itself. */
    @JvmField
    val READ: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
        if (element is ThreadContextElement<*>) {
            val inCount = countOrElement as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else {
            countOrElement
        }
    }

    /** Finds the first thread context element. */
    @JvmField
    val WRITE: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
        found ?: element as? ThreadContextElement<*>
    }

    /** Updates each thread context element and keeps its old value in the state. */
    @JvmField
    val CONSTRUCT: (ThreadContextElementWrapper, CoroutineContext.Element) -> ThreadContextElementWrapper = { state, element ->
        if (element is ThreadContextElement<*>) {
            state.append(element, element.updateThreadContext(state.context))
        }
        state
    }
}
