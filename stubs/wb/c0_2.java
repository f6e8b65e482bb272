// kotlin-reflect's ProtoBuf.Package under its obfuscated name wb.c0_2: k is its default instance (read by
// metadata.ProtoExtensions).
package wb;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class c0_2 {
    public static final ProtoBuf.Package k = ProtoBuf.Package.getDefaultInstance();

    private c0_2() {
    }
}
