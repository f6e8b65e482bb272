// Stand-in for kotlin-reflect's TypeDeserializer under its obfuscated name oc.c0_2 (its context is private in the
// real class): d is the DeserializationContext that app.flow.FlowLambda case 9 reads.
package oc

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext

class c0_2(@JvmField val d: DeserializationContext)
