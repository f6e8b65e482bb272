// kotlin-reflect's DeclarationDescriptor under its obfuscated name eb.l_2.
package eb

typealias l_2 = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
