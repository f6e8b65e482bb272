@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Stand-ins for kotlin-reflect's kotlin.reflect.jvm.internal classes (internal in the library) under the obfuscated za
// names that app.dispatch.DispatchFunction's kotlin-reflect roles (kinds 11-20; nothing constructs them) use, each
// handing on to the real class: f1_2 is KTypeImpl, g1_2 KTypeParameterImpl's descriptor, m_2 KCallableImpl's
// return-type lambda and v_2 a property accessor lambda.
package za

import java.lang.reflect.Type
import kotlin.reflect.KClassifier
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** KTypeImpl: d is the type; i() its Java type; h(type) the classifier of a type. */
class f1_2(@JvmField val d: KotlinType, computeJavaType: (() -> Type)?) {
    private val real = KTypeImpl(d, computeJavaType)

    fun i(): Type? = real.javaType

    fun h(type: KotlinType): KClassifier? = KTypeImpl(type, null).classifier
}

/** KTypeParameterImpl: c is its descriptor. */
class g1_2(@JvmField val c: TypeParameterDescriptor)

/** A callable's caller: a() its parameter types, and its return type. */
class CallerTypes(private val caller: Caller<*>) {
    fun a(): List<Type> = caller.parameterTypes

    val returnType: Type get() = caller.returnType
}

/** A callable: p() its descriptor, m() its caller. */
class CallableParts(private val descriptor: CallableMemberDescriptor, private val caller: Caller<*>) {
    fun p(): CallableMemberDescriptor = descriptor

    fun m(): CallerTypes = CallerTypes(caller)
}

/** KCallableImpl's return-type lambda: e is its callable. */
class m_2(@JvmField val e: CallableParts)

/** A property accessor lambda of kind 13: b is the accessor, whose h() is its property's descriptor. */
class v_2(@JvmField val b: Accessor) {
    class Accessor(private val descriptor: PropertyDescriptor) {
        fun h(): PropertyDescriptor = descriptor
    }
}
