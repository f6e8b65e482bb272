// kotlin-reflect's protobuf InvalidProtocolBufferException under the name metadata2's copies catch:
// unfinishedMessage is the message read before the failure.
package proto;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public class ProtoParseException extends InvalidProtocolBufferException {
    public ProtoMessage unfinishedMessage;

    public ProtoParseException(String description) {
        super(description);
    }
}
