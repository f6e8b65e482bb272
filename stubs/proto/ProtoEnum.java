// kotlin-reflect's protobuf Internal.EnumLite under the name metadata2.MemberKind implements.
package proto;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

public interface ProtoEnum extends Internal.EnumLite {
}
