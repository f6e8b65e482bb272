@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// kotlin-reflect's RuntimeTypeMapper.mapSignature / mapPropertySignature (the JVM signature of a function or
// property descriptor) under the names app.navigation.lambda.NavLambda calls; the signature classes are internal to
// kotlin-reflect, so each is handed on as its asString.
package reflection

import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

object Signatures {
    fun interface Signature {
        fun asString(): String
    }

    fun signatureOf(descriptor: FunctionDescriptor): Signature {
        val signature = RuntimeTypeMapper.mapSignature(descriptor)
        return Signature { signature.asString() }
    }

    fun propertySignatureOf(descriptor: PropertyDescriptor): Signature {
        val signature = RuntimeTypeMapper.mapPropertySignature(descriptor)
        return Signature { signature.asString() }
    }
}
