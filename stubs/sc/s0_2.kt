// kotlin-reflect's TypeConstructor under its obfuscated name sc.s0_2.
package sc

typealias s0_2 = kotlin.reflect.jvm.internal.impl.types.TypeConstructor
