// kotlin-reflect's FunctionDescriptor under its obfuscated name eb.s_2.
package eb

typealias s_2 = kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
