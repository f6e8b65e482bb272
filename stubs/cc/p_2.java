// kotlin-reflect's protobuf GeneratedMessageLite.GeneratedExtension under its obfuscated name cc.p_2 (the real
// class has no public constructor): a is the real extension.
package cc;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public final class p_2 {
    public final GeneratedMessageLite.GeneratedExtension<?, ?> a;

    public p_2(GeneratedMessageLite.GeneratedExtension<?, ?> a) {
        this.a = a;
    }
}
