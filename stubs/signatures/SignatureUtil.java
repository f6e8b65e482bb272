// kotlin-reflect's SignatureBuildingComponents.signature(ClassDescriptor, String) (methodSignatureBuildingUtils) under
// the name db.ClassListFilter calls: the class's internal name joined with a method's JVM descriptor.
package signatures;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureBuildingUtilsKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents;

public final class SignatureUtil {
    private SignatureUtil() {
    }

    public static String signature(ClassDescriptor classDescriptor, String jvmDescriptor) {
        return MethodSignatureBuildingUtilsKt.signature(SignatureBuildingComponents.INSTANCE, classDescriptor, jvmDescriptor);
    }
}
