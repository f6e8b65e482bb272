// kotlin-reflect's ProtoBuf.ValueParameter under its obfuscated name wb.y0_2: l is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class y0_2 {
    public static final ProtoBuf.ValueParameter l = ProtoBuf.ValueParameter.getDefaultInstance();

    private y0_2() {
    }
}
