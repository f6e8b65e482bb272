package app.reflect2;

import binary.WindowInfo;

import checks.NullGuards;

import headers.HeaderInfo;

import javamodel.ClassIds;

import names.ClassIdentifier;

import text.StringOps;

public final class BinaryClassSource implements WindowInfo {

    public final HeaderInfo fileLocator;

    public final Class javaClass;

    public BinaryClassSource(Class javaClass, HeaderInfo fileLocator) {
        this.javaClass = javaClass;
        this.fileLocator = fileLocator;
    }

    public final ClassIdentifier getClassId() {
        return ClassIds.classIdOf(this.javaClass);
    }

    /**
     * Resource path form of the class name, for example "a.b.C" becomes "a/b/C.class".
     */
    public final String getClassFilePath() {
        return StringOps.replaceChar(this.javaClass.getName(), '.', '/').concat(".class");
    }

    /**
     * Equality and hashCode depend only on the wrapped class; fileLocator plays no part.
     */
    @Override // java.lang.Object
    public final boolean equals(Object other) {
        return (other instanceof BinaryClassSource) && NullGuards.areEqual(this.javaClass, ((BinaryClassSource) other).javaClass);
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
