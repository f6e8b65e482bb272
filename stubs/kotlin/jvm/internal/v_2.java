// kotlin-stdlib's Ref.ObjectRef (a captured, mutable local) under its obfuscated name kotlin.jvm.internal.v_2,
// which db.ClassListFilter uses: a is its element.
package kotlin.jvm.internal;

import java.io.Serializable;

public final class v_2<T> implements Serializable {
    public T a;
}
