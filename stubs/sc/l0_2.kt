// kotlin-reflect's TypeProjectionImpl under its obfuscated name sc.l0_2.
package sc

typealias l0_2 = kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
