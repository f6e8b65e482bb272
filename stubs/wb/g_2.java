// kotlin-reflect's ProtoBuf.Annotation under its obfuscated name wb.g_2: g is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class g_2 {
    public static final ProtoBuf.Annotation g = ProtoBuf.Annotation.getDefaultInstance();

    private g_2() {
    }
}
