// kotlin-reflect's protobuf GeneratedMessageLite extension factories under their obfuscated names cc.q.h / cc.q.g,
// with the arguments R8 dropped put back (no enum map; a repeated extension is not packed): h is
// newSingularGeneratedExtension, g is newRepeatedGeneratedExtension. Called by metadata.ProtoExtensions.
package cc;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public final class q {
    private q() {
    }

    public static p_2 h(MessageLite containingDefault, Object defaultValue, MessageLite messageDefault, int number,
            WireFormat.FieldType type, Class<?> singularType) {
        return new p_2(GeneratedMessageLite.newSingularGeneratedExtension(containingDefault, defaultValue, messageDefault,
                null, number, type, singularType));
    }

    public static p_2 g(MessageLite containingDefault, MessageLite messageDefault, int number, WireFormat.FieldType type,
            Class<?> singularType) {
        return new p_2(GeneratedMessageLite.newRepeatedGeneratedExtension(containingDefault, messageDefault, null, number,
                type, false, singularType));
    }
}
