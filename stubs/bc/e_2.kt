// kotlin-reflect's Name under its obfuscated name bc.e_2.
package bc

typealias e_2 = kotlin.reflect.jvm.internal.impl.name.Name
