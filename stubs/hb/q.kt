// kotlin-reflect's DeclarationDescriptor (the named descriptor base) under its obfuscated name hb.q.
package hb

typealias q = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
