// kotlin-reflect's KotlinJvmBinaryClass under its obfuscated name ub.t_2.
package ub

typealias t_2 = kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
