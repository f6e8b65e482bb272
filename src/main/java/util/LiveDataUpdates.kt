package util

import androidx.lifecycle.MutableLiveData

/**
 * Publishes a new value to a view model's live data (on the main thread, where the view models
 * build their lists).
 */
object LiveDataUpdates {
    @JvmStatic
    fun <T> update(liveData: MutableLiveData<T>, value: T) {
        liveData.value = value
    }
}
