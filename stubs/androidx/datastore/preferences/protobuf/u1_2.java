// kotlin-reflect's protobuf UninitializedMessageException (a message built without its required fields) under the
// obfuscated name metadata2.RequirementBuilder throws.
package androidx.datastore.preferences.protobuf;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class u1_2 extends UninitializedMessageException {
    public u1_2() {
        super(null);
    }
}
