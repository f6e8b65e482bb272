// kotlin-reflect's JvmProtoBufUtil.isMovedFromInterfaceCompanion (a JvmField property moved out of an interface's
// companion) under the name reflect.properties.FieldAccessorFactory calls.
package jvm

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil

fun isJvmField(proto: ProtoBuf.Property): Boolean = JvmProtoBufUtil.isMovedFromInterfaceCompanion(proto)
