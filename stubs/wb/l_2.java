// kotlin-reflect's ProtoBuf.Constructor under its obfuscated name wb.l_2: i is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class l_2 {
    public static final ProtoBuf.Constructor i = ProtoBuf.Constructor.getDefaultInstance();

    private l_2() {
    }
}
