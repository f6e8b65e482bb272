@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Stand-ins for kotlin-reflect's runtime structure (descriptors.runtime.structure) under the obfuscated jb names that
// app.dispatch.DispatchFunction's kotlin-reflect roles use, handing on to the real classes: c_2.c is
// ReflectClassUtilKt's parameterizedTypeArguments; v_2 and h_2 are the reflected enum and array annotation arguments.
package jb

import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

object c_2 {
    @JvmStatic
    fun c(type: Type): List<Type> = ReflectClassUtilKt.getParameterizedTypeArguments(type)
}

typealias v_2 = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument

typealias h_2 = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayAnnotationArgument
