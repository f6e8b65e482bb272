// kotlin-reflect's KotlinTypeRefiner under its obfuscated name tc.h_2.
package tc

typealias h_2 = kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
