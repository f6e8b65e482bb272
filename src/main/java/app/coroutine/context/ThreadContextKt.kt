package app.coroutine.context

import app.common.Marker
import app.dispatch.DispatchSelectors
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** State returned when the context holds no thread context elements. */
@JvmField
val noThreadElements = Marker("NO_THREAD_ELEMENTS", 6)

/** Fold operation whose result is 0 when the context holds no thread context elements. */
@JvmField
val readSelector = DispatchSelectors.READ

/** Fold operation that yields the [ThreadContextElement] whose state is restored. */
@JvmField
val writeSelector = DispatchSelectors.WRITE

/** Fold operation that fills a [ThreadContextElementWrapper] from the [CoroutineContext]. */
@JvmField
val constructSelector = DispatchSelectors.CONSTRUCT

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A null oldState means no saved state was passed in, so the context is folded with a starting
    // count of 0.
    val state: Any = oldState ?: context.fold(0, readSelector)!!
    // The count stays 0 only when the context holds no thread context elements, so nothing needs
    // updating.
    if (state === 0) {
        return noThreadElements
    }
    // An Int state means more than one element, so each element's state is collected into a
    // wrapper.
    if (state is Int) {
        return context.fold(ThreadContextElementWrapper(context, state), constructSelector)
    }
    // Any other state is the single element itself, and its update result becomes the saved state.
    return (state as ThreadContextElement<*>).updateThreadContext(context)
}

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Nothing was updated, so there is nothing to restore.
    if (oldState === noThreadElements) return

    // A state that is not a wrapper came from a single element, which the fold finds again to
    // restore it.
    if (oldState !is ThreadContextElementWrapper) {
        return (context.fold(null, writeSelector) as ThreadContextElement<Any?>)
            .restoreThreadContext(context, oldState)
    }
    val threadStates = oldState.elements
    val index: Int = threadStates.lastIndex
    // An empty wrapper returns normally.
    if (index >= 0) {
        // Restoring any saved element fails with a NullPointerException
        throw NullPointerException()
    }
}
