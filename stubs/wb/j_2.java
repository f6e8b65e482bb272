// kotlin-reflect's ProtoBuf.Class under its obfuscated name wb.j_2: y is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class j_2 {
    public static final ProtoBuf.Class y = ProtoBuf.Class.getDefaultInstance();

    private j_2() {
    }
}
