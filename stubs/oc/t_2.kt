@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Stand-in for kotlin-reflect's MemberDeserializer under its obfuscated name oc.t_2 (its context and asProtoContainer
// are private in the real class): b is the DeserializationContext, a the container of a declaration as the
// annotation loader takes it (a package fragment or a deserialized class, else null). Read by
// app.flow.ResultListLambda case 1.
package oc

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class t_2(@JvmField val b: DeserializationContext) {
    fun a(declaration: DeclarationDescriptor): ProtoContainer? = when (declaration) {
        is PackageFragmentDescriptor ->
            ProtoContainer.Package(declaration.fqName, b.nameResolver, b.typeTable, b.containerSource)
        is DeserializedClassDescriptor -> declaration.thisAsProtoContainer
        else -> null
    }
}
