// kotlin-reflect's ReflectClassUtilKt.getDesc (a class's JVM descriptor, e.g. "Ljava/lang/String;") under the name
// app.navigation.lambda.NavLambda calls.
package naming;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public final class JvmNames {
    private JvmNames() {
    }

    public static String nameOf(Class<?> type) {
        return ReflectClassUtilKt.getDesc(type);
    }
}
