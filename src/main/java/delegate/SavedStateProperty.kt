package delegate

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A view model property kept in its SavedStateHandle under the property's name, so the screen's
 * arguments (and later changes) survive process death.
 */
class SavedStateProperty<T>(private val savedStateHandle: SavedStateHandle) : ReadWriteProperty<Any, T> {
    /**
     * A missing key reads as null even when T is non-null. The cast is unchecked, so a wrong type
     * fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T = savedStateHandle.get<Any>(property.name) as T

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        savedStateHandle.set(property.name, value)
    }
}
