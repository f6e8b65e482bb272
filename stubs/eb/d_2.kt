// kotlin-reflect's CallableMemberDescriptor under its obfuscated name eb.d_2.
package eb

typealias d_2 = kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
