// Stand-in for kotlin-reflect's DeserializedClassDescriptor.EnumEntryClassDescriptors (package-private in the
// real jar) under its obfuscated name j2.i_2: d is the enum class whose member names
// app.functions.SwitchFunction case 12 collects.
package j2

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class i_2(@JvmField val d: DeserializedClassDescriptor)
