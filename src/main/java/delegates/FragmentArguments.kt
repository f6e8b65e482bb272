@file:JvmName("FragmentArguments")

package delegates

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in its arguments under the property's name, so it survives re-creation.
 * Reading one that was never written throws.
 */
fun <T> argument(): ReadWriteProperty<Fragment, T> = FragmentArgument(nullable = false)

/** Like argument, but a value that was never written reads as null. */
fun <T> nullableArgument(): ReadWriteProperty<Fragment, T?> = FragmentArgument(nullable = true)

private class FragmentArgument<T>(private val nullable: Boolean) : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val arguments = thisRef.arguments
        // A key stored with a null value counts as set, so it reads as null without throwing.
        if (!nullable && (arguments == null || !arguments.containsKey(property.name))) {
            throw IllegalStateException("Argument ${property.name} is not set")
        }
        // With nullable set, missing arguments or a missing key read as null.
        return arguments?.get(property.name) as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Arguments are made on the first write, and putAll keeps the keys that other properties
        // stored.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.putAll(bundleOf(property.name to value))
    }
}
