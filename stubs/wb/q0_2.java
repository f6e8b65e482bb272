// kotlin-reflect's ProtoBuf.Type under its obfuscated name wb.q0_2: t is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class q0_2 {
    public static final ProtoBuf.Type t = ProtoBuf.Type.getDefaultInstance();

    private q0_2() {
    }
}
