// kotlin-reflect's ProtoBuf.Property under its obfuscated name wb.g0_2: r is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class g0_2 {
    public static final ProtoBuf.Property r = ProtoBuf.Property.getDefaultInstance();

    private g0_2() {
    }
}
