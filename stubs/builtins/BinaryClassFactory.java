// kotlin-reflect's ReflectKotlinClass.Factory under the name app.reflect2.ReflectionClassFinder calls: create reads a
// class's Kotlin header through the real factory and wraps the class in the tree's copy (BinaryClassSource); a class
// without a readable header gives null.
package builtins;

import app.reflect2.BinaryClassSource;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

public final class BinaryClassFactory {
    private BinaryClassFactory() {
    }

    public static BinaryClassSource create(Class<?> cls) {
        ReflectKotlinClass real = ReflectKotlinClass.Factory.create(cls);
        return real == null ? null : new BinaryClassSource(cls, real.getClassHeader());
    }
}
