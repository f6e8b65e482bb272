// kotlin-reflect's ClassDescriptor under its obfuscated name eb.g_2.
package eb

typealias g_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
