// kotlin-reflect's ProtoBuf.Function under its obfuscated name wb.y_2: r is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class y_2 {
    public static final ProtoBuf.Function r = ProtoBuf.Function.getDefaultInstance();

    private y_2() {
    }
}
