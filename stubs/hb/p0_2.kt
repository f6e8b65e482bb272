// kotlin-reflect's SimpleFunctionDescriptor under its obfuscated name hb.p0_2.
package hb

typealias p0_2 = kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
