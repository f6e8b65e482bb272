// kotlin-reflect's PropertyDescriptor under its obfuscated name eb.h0_2.
package eb

typealias h0_2 = kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
