package events

import androidx.lifecycle.MutableLiveData
import app.di.Event

/**
 * One-shot events on LiveData: each value is wrapped in an Event, whose flag tells an
 * observer whether it was already handled.
 */
object EventUtils {
    @JvmStatic
    fun post(event: MutableLiveData<Event>, value: Any?) {
        // Setting value works only on the main thread; other threads need postValue.
        event.value = Event(value)
    }
}
