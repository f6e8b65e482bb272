/*
 * Picks the accessor that reads (when isGetter) or writes a property's backing Java field. It
 * first decides whether the property counts as interop: declared in a companion object whose owner
 * is not class kind 2 or 5, or a deserialized property moved from an interface companion. Static
 * non-interop fields take a branch guarded by staticCheck. Every other field takes a branch where
 * isVar chooses between a companion accessor bound to the property's receiver and an instance
 * accessor passed 0. instanceCheck is only evaluated when a setter is built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")

package reflect.properties

import accessors.CompanionFieldGetter
import accessors.CompanionFieldSetter
import accessors.FieldAccessor
import accessors.InstanceFieldGetter
import accessors.InstanceFieldSetter
import accessors.StaticFieldGetter
import accessors.StaticFieldSetter
import descriptors.isClass
import kotlin.reflect.jvm.internal.boundReceiver
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import java.lang.reflect.Field
import java.lang.reflect.Modifier

class FieldAccessorFactory(
    private val property: PropertyImpl,
    private val isGetter: Boolean,
    private val instanceCheck: PropertyFlagCheck,
    private val staticCheck: PropertyFlagCheck
) : (Field) -> FieldAccessor {

    override operator fun invoke(field: Field): FieldAccessor {
        val descriptor = property.target.descriptor
        // A property not declared in a companion object is never interop.
        val isInterop = descriptor.containingDeclaration.let {
            when {
                DescriptorUtils.isCompanionObject(it) -> {
                    // 2 and 5 are declaration kind codes of the companion's owner
                    it.containingDeclaration.run {
                        !isClass(2) && !isClass(5) ||
                            descriptor is DeserializedPropertyDescriptor && JvmProtoBufUtil.isMovedFromInterfaceCompanion(descriptor.proto)
                    }
                }
                else ->
                    false
            }
        }
        return field.run {
            when {
                !isInterop && Modifier.isStatic(modifiers) -> {
                    when {
                        // When staticCheck holds, isVar chooses between the static accessors and
                        // instance accessors passed 1; when it fails, both directions use instance
                        // accessors passed 2.
                        staticCheck.invoke() -> {
                            if (isGetter) {
                                if (property.isVar) StaticFieldGetter(field) else {
                                    InstanceFieldGetter(this, 1)
                                }
                            } else {
                                // The setter receives instanceCheck's result at this moment, not
                                // the check itself.
                                if (property.isVar) StaticFieldSetter(
                                    this, instanceCheck.invoke()
                                ) else InstanceFieldSetter(this, instanceCheck.invoke(), 1)
                            }
                        }
                        else -> {
                            if (isGetter) {
                                InstanceFieldGetter(this, 2)
                            } else {
                                InstanceFieldSetter(this, instanceCheck.invoke(), 2)
                            }
                        }
                    }
                }
                else -> {
                    // This branch covers interop fields whether static or not, and every
                    // non-static field.
                    if (isGetter) {
                        if (property.isVar) CompanionFieldGetter(
                            this, property.boundReceiver
                        ) else InstanceFieldGetter(this, 0)
                    } else {
                        if (property.isVar) CompanionFieldSetter(
                            this, instanceCheck.invoke(), property.boundReceiver
                        ) else InstanceFieldSetter(this, instanceCheck.invoke(), 0)
                    }
                }
            }
        }
    }
}
