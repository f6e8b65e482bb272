// kotlin-reflect's BinaryVersion (metadata.deserialization) under its obfuscated name yb.a_2, which
// metadata.MetadataVersion extends.
package yb;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

public abstract class a_2 extends BinaryVersion {
    protected a_2(int... numbers) {
        super(numbers);
    }
}
