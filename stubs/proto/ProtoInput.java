// kotlin-reflect's protobuf CodedInputStream under the name metadata2's copies read from: stream is the real one.
package proto;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;

public final class ProtoInput {
    public final CodedInputStream stream;

    public ProtoInput(CodedInputStream stream) {
        this.stream = stream;
    }
}
