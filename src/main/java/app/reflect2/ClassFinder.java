/*
 * Resolves a Java class lookup request to a loaded class through one class loader, returning null
 * when the class is not found.
 */
package app.reflect2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;

import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;


public final class ClassFinder {

    public final ClassLoader classLoader;

    public ClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public final ReflectJavaClass findClass(JavaClassFinder.Request javaClass) {
        ClassId classId = javaClass.getClassId();
        FqName packageName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageName, "classId.packageFqName");
        // Nested classes use $ in binary names. Package a.b with relative name Outer.Inner gives
        // a.b.Outer$Inner, and in the root package just Outer$Inner.
        String relativeName = classId.getRelativeClassName().asString().replace('.', '$');
        boolean isRoot = packageName.isRoot();
        String className = relativeName;
        if (!isRoot) {
            className = packageName.asString() + "." + relativeName;
        }
        // tryLoadClass gives null instead of throwing when the loader cannot find the name.
        Class foundClass = ReflectJavaClassFinderKt.tryLoadClass(this.classLoader, className);
        if (foundClass != null) {
            return new ReflectJavaClass(foundClass);
        }
        return null;
    }
}
