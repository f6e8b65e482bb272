/*
 * Answers one yes-or-no question about a property's descriptor, picked by kind: 0 asks whether its
 * annotations include JvmFieldAnnotation, any other value asks whether its type is non-nullable;
 * each call recomputes the answer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")

package reflect.properties

import kotlin.reflect.jvm.internal.impl.types.TypeUtils

class PropertyFlagCheck(
    private val kind: Int,
    private val property: PropertyImpl
) : () -> Boolean {

    override operator fun invoke() = when (kind) {
        0 ->
            property.target.descriptor.annotations.hasAnnotation(JvmFieldAnnotation)
        else ->
            TypeUtils.isNullableType(property.target.descriptor.type).not()
    }
}
