/*
 * Finds Kotlin binary classes for the reflection runtime through one class loader. A class is
 * loaded by name and, when BinaryClassFactory accepts it, returned as a KotlinClass result;
 * otherwise the result is null. Lookups by ClassId and by JavaClass both end that way, and
 * built-ins metadata is read as resources through a LookupCache owned by this finder.
 */
package app.reflect2;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import java.io.InputStream;

import builtins.BinaryClassFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import storage.LookupCache;

import kotlin.text.StringsKt;

public final class ReflectionClassFinder implements KotlinClassFinder {

    public final LookupCache cache;

    public final ClassLoader classLoader;

    public ReflectionClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
        this.cache = new LookupCache();
    }

    public final KotlinClassFinder.Result findBinaryClass(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        String relativeName = StringsKt.replace(classId.getRelativeClassName().asString(), '.', '$', false);
        FqName packageName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageFqName");
        // For example, package a.b and relative name Outer.Inner give a.b.Outer$Inner, and a class
        // in the root package gets no prefix.
        String className = !packageName.isRoot() ? classId.getPackageFqName() + "." + relativeName : relativeName;
        Class foundClass = ReflectJavaClassFinderKt.tryLoadClass(this.classLoader, className);
        if (foundClass != null) {
            BinaryClassSource source = BinaryClassFactory.create(foundClass);
            // A loaded class for which the factory gives null is reported as not found, the same
            // as one that cannot be loaded.
            if (source != null) {
                return new KotlinClassFinder.Result.KotlinClass(source, null);
            }
        }
        return null;
    }

    /**
     * The metadata version is not used; the result depends only on the class id.
     */
    @Override
    public KotlinClassFinder.Result findKotlinClassOrContent(ClassId classId, JvmMetadataVersion jvmMetadataVersion) {
        return findBinaryClass(classId);
    }

    @Override
    public KotlinClassFinder.Result findKotlinClassOrContent(JavaClass javaClass, JvmMetadataVersion jvmMetadataVersion) {
        FqName fqName = javaClass.getFqName();
        // A Java class without a fully qualified name cannot be looked up and gives null.
        if (fqName == null) {
            return null;
        }
        Class foundClass = ReflectJavaClassFinderKt.tryLoadClass(this.classLoader, fqName.asString());
        BinaryClassSource source = foundClass != null ? BinaryClassFactory.create(foundClass) : null;
        return source != null ? new KotlinClassFinder.Result.KotlinClass(source, null) : null;
    }

    // Only the built-ins packages have .kotlin_builtins resources.
    @Override
    public InputStream findBuiltInsData(FqName packageFqName) {
        // Packages outside the Kotlin built-ins package give null without touching resources.
        if (!packageFqName.startsWith(StandardNames.BUILT_INS_PACKAGE_NAME)) {
            return null;
        }
        return this.cache.loadResource(BuiltInSerializerProtocol.INSTANCE.getBuiltInsFilePath(packageFqName));
    }
}
