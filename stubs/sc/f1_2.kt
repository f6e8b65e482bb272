// kotlin-reflect's Variance under its obfuscated name sc.f1_2.
package sc

typealias f1_2 = kotlin.reflect.jvm.internal.impl.types.Variance
