// Stand-in for kotlin-reflect's protobuf GeneratedMessageLite.Builder under the name metadata2.RequirementBuilder
// extends: unknownFields (private in the real builder) are the unparsed fields carried into the built message.
package proto;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;

public abstract class ProtoBuilder extends ProtoBuilderBase implements Cloneable {
    public ByteString unknownFields = ByteString.EMPTY;

    @Override
    public abstract Object clone();

    public abstract ProtoMessage build();

    public abstract ProtoBuilder mergeFromMessage(ProtoMessageBase message);
}
