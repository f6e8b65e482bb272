// kotlin-reflect's TypeParameterDescriptor under its obfuscated name eb.r0_2.
package eb

typealias r0_2 = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
