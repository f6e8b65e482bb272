// kotlin-reflect's JvmBuiltInsSignatures under the name db.ClassListFilter uses: the hidden (black), visible (white)
// and drop lists of JDK method signatures.
package db;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsSignatures;

public final class SignatureLists {
    public static final Set<String> blackListSignatures = JvmBuiltInsSignatures.INSTANCE.getHIDDEN_METHOD_SIGNATURES();
    public static final Set<String> whiteListSignatures = JvmBuiltInsSignatures.INSTANCE.getVISIBLE_METHOD_SIGNATURES();
    public static final Set<String> dropListSignatures = JvmBuiltInsSignatures.INSTANCE.getDROP_LIST_METHOD_SIGNATURES();

    private SignatureLists() {
    }
}
