@file:JvmName("LiveDataExtensions")

package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes liveData for as long as this owner lives; a fragment observes with its view's
 * lifecycle, so observers set up in setupViews end with the view.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    // viewLifecycleOwner throws when the fragment has no view, so call this only between
    // onCreateView and onDestroyView.
    val owner = if (this is Fragment) viewLifecycleOwner else this
    liveData.observe(owner) { observer(it) }
}

/** Like observe, but null values are skipped. */
fun <T> LifecycleOwner.observeNotNull(liveData: LiveData<T>, observer: (T) -> Unit) {
    observe(liveData) { if (it != null) observer(it) }
}

/**
 * Observes one-shot events (app.di.Event): each event's value reaches the observer once;
 * the event is then marked handled.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LifecycleOwner.observeEvent(liveData: LiveData<app.di.Event>, observer: (T) -> Unit) {
    observe(liveData) { event ->
        if (event != null && !event.hasBeenHandled) {
            // The event is marked before the observer runs, so a nested dispatch cannot deliver it
            // twice.
            event.hasBeenHandled = true
            observer(event.content as T)
        }
    }
}

/** observe with the owner passed first. */
@JvmName("observeWith")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T) -> Unit) {
    owner.observe(liveData, observer)
}
