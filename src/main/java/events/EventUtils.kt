package events

import androidx.lifecycle.MutableLiveData
import app.di.CachedValue

/**
 * One-shot events on LiveData: each value is wrapped in a CachedValue, whose flag tells an
 * observer whether it was already handled.
 */
object EventUtils {
    @JvmStatic
    fun post(event: MutableLiveData<CachedValue>, value: Any?) {
        event.value = CachedValue(value)
    }
}
