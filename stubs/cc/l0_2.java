// kotlin-reflect's protobuf WireFormat.FieldType under its obfuscated name cc.l0_2: INT32, and f (MESSAGE).
package cc;

import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public final class l0_2 {
    public static final WireFormat.FieldType INT32 = WireFormat.FieldType.INT32;
    public static final WireFormat.FieldType f = WireFormat.FieldType.MESSAGE;

    private l0_2() {
    }
}
