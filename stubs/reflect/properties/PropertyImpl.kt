@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")
// kotlin-reflect's KPropertyImpl.Accessor under the name the reflect.properties copies use (PropertyImpl), with the
// members they read under their names (target = property, isVar = isBound), and the JvmStatic annotation name that
// KPropertyImplKt's isJvmStaticProperty tests (JvmFieldAnnotation).
package reflect.properties

import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.impl.name.FqName

typealias PropertyImpl = KPropertyImpl.Accessor<*, *>

val PropertyImpl.target: KPropertyImpl<*> get() = property

val PropertyImpl.isVar: Boolean get() = isBound

@JvmField
val JvmFieldAnnotation = FqName("kotlin.jvm.JvmStatic")
