package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Publishes a value from any thread: posted unless called on the main thread.
 */
fun <T> MutableLiveData<T>.publish(value: T) {
    // On the main thread the value is set at once and observers see it before this returns. From
    // other threads postValue is used, and several posts made before the main thread runs deliver
    // only the last one.
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) this.value = value else postValue(value)
}
