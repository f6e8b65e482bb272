// kotlin-reflect's ProtoBuf.Annotation.Argument.Value under its obfuscated name wb.d_2: p is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class d_2 {
    public static final ProtoBuf.Annotation.Argument.Value p = ProtoBuf.Annotation.Argument.Value.getDefaultInstance();

    private d_2() {
    }
}
