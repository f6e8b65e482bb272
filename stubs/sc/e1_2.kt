// kotlin-reflect's UnwrappedType under its obfuscated name sc.e1_2.
package sc

typealias e1_2 = kotlin.reflect.jvm.internal.impl.types.UnwrappedType
