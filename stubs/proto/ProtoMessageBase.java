// Stand-in for kotlin-reflect's protobuf GeneratedMessageLite (the base of messages) under the name
// metadata2.RequirementBuilder merges from: unknownFields are the fields kept unparsed.
package proto;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;

public abstract class ProtoMessageBase implements ProtoMessage {
    public ByteString unknownFields = ByteString.EMPTY;
}
