@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Stand-ins for kotlin-reflect's runtime structure (descriptors.runtime.structure) under the obfuscated jb names that
// app.dispatch.DispatchFunction's kotlin-reflect roles use, handing on to the real class: c_2.c is
// ReflectClassUtilKt's parameterizedTypeArguments.
package jb

import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

object c_2 {
    @JvmStatic
    fun c(type: Type): List<Type> = ReflectClassUtilKt.getParameterizedTypeArguments(type)
}
