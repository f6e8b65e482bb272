// kotlin-reflect's ProtoBuf.TypeParameter under its obfuscated name wb.v0_2: m is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class v0_2 {
    public static final ProtoBuf.TypeParameter m = ProtoBuf.TypeParameter.getDefaultInstance();

    private v0_2() {
    }
}
