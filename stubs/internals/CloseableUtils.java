// Statics of the Kotlin runtime and kotlin-reflect under the name internals.CloseableUtils the copies call:
// checkArity is kotlin-stdlib's TypeIntrinsics.beforeCheckcastToFunctionOfArity, loadClassOrNull is
// kotlin-reflect's ReflectJavaClassFinderKt.tryLoadClass.
package internals;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt;

public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static Object checkArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    public static Class<?> loadClassOrNull(ClassLoader classLoader, String fqName) {
        return ReflectJavaClassFinderKt.tryLoadClass(classLoader, fqName);
    }
}
