// kotlin-reflect's DeserializedPropertyDescriptor under the name reflect.properties.FieldAccessorFactory uses, with
// its proto read as info.
package serialization

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor

typealias ProtoBackedProperty = DeserializedPropertyDescriptor

val ProtoBackedProperty.info: ProtoBuf.Property get() = proto
