/*
 * Element source that wraps a non-null Java element. The constructor rejects null, attaching does
 * nothing, and toString names the wrapper class and the element.
 */
package app.reflect2;

import kotlin.jvm.internal.Intrinsics;

import descriptors.ElementSource;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public final class JavaElementSource implements ElementSource {

    public final JavaElement javaElement;

    public JavaElementSource(JavaElement javaElement) {
        Intrinsics.checkNotNullParameter(javaElement, "javaElement");
        this.javaElement = javaElement;
    }

    @Override // descriptors.ElementSource
    public final void attach() {
    }

    @Override // java.lang.Object
    public final String toString() {
        return JavaElementSource.class.getName() + ": " + this.javaElement.toString();
    }
}
