/*
 * Describes a loaded Java class as a Kotlin binary class. The header is supplied from outside, and
 * the location is a path built from the class name. Reading annotations or members is handed to a
 * ReflectKotlinClass made for the same class, and identity rests on the Java class alone.
 */
package app.reflect2;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import kotlin.text.StringsKt;

public final class BinaryClassSource implements KotlinJvmBinaryClass {

    public final KotlinClassHeader fileLocator;

    public final Class javaClass;

    public BinaryClassSource(Class javaClass, KotlinClassHeader fileLocator) {
        this.javaClass = javaClass;
        this.fileLocator = fileLocator;
    }

    public final ClassId getClassId() {
        return ReflectClassUtilKt.getClassId(this.javaClass);
    }

    public final String getClassFilePath() {
        // Turns the binary name into a resource-style path, keeping the $: a.b.Outer$Inner becomes
        // a/b/Outer$Inner.class.
        return StringsKt.replace(this.javaClass.getName(), '.', '/', false).concat(".class");
    }

    @Override
    public KotlinClassHeader getClassHeader() {
        return this.fileLocator;
    }

    @Override
    public String getLocation() {
        return getClassFilePath();
    }

    // The class structure is read by the real ReflectKotlinClass of the same class.
    @Override
    public void loadClassAnnotations(KotlinJvmBinaryClass.AnnotationVisitor visitor, byte[] cachedContents) {
        ReflectKotlinClass.Factory.create(this.javaClass).loadClassAnnotations(visitor, cachedContents);
    }

    @Override
    public void visitMembers(KotlinJvmBinaryClass.MemberVisitor visitor, byte[] cachedContents) {
        // ReflectKotlinClass.Factory.create is called again on each visit instead of reusing a
        // reader.
        ReflectKotlinClass.Factory.create(this.javaClass).visitMembers(visitor, cachedContents);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Only the Java class is compared, so two sources with different headers for the same
        // class are equal; hashCode matches this.
        return (other instanceof BinaryClassSource) && Intrinsics.areEqual(this.javaClass, ((BinaryClassSource) other).javaClass);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return BinaryClassSource.class.getName() + ": " + this.javaClass;
    }
}
