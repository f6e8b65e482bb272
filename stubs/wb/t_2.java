// kotlin-reflect's ProtoBuf.EnumEntry under its obfuscated name wb.t_2: g is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class t_2 {
    public static final ProtoBuf.EnumEntry g = ProtoBuf.EnumEntry.getDefaultInstance();

    private t_2() {
    }
}
