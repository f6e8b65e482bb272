@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
// kotlin-reflect's field callers (calls.CallerImpl.FieldGetter / FieldSetter) under the names
// reflect.properties.FieldAccessorFactory uses; each hands on to the real caller. The mode of the merged
// Instance* names: 0 Instance, 1 JvmStaticInObject, 2 Static; the Static* names are the bound JvmStaticInObject
// callers, the Companion* names the bound instance callers.
package accessors

import java.lang.reflect.Field
import kotlin.reflect.jvm.internal.calls.CallerImpl

typealias FieldAccessor = CallerImpl<Field>

fun InstanceFieldGetter(field: Field, mode: Int): FieldAccessor = when (mode) {
    0 -> CallerImpl.FieldGetter.Instance(field)
    1 -> CallerImpl.FieldGetter.JvmStaticInObject(field)
    else -> CallerImpl.FieldGetter.Static(field)
}

fun InstanceFieldSetter(field: Field, notNull: Boolean, mode: Int): FieldAccessor = when (mode) {
    0 -> CallerImpl.FieldSetter.Instance(field, notNull)
    1 -> CallerImpl.FieldSetter.JvmStaticInObject(field, notNull)
    else -> CallerImpl.FieldSetter.Static(field, notNull)
}

fun StaticFieldGetter(field: Field): FieldAccessor = CallerImpl.FieldGetter.BoundJvmStaticInObject(field)

fun StaticFieldSetter(field: Field, notNull: Boolean): FieldAccessor =
    CallerImpl.FieldSetter.BoundJvmStaticInObject(field, notNull)

fun CompanionFieldGetter(field: Field, receiver: Any?): FieldAccessor = CallerImpl.FieldGetter.BoundInstance(field, receiver)

fun CompanionFieldSetter(field: Field, notNull: Boolean, receiver: Any?): FieldAccessor =
    CallerImpl.FieldSetter.BoundInstance(field, notNull, receiver)
