package app.reflect2;

import checks.NullGuards;

import descriptors.ElementSource;

import javamodel.JavaModelElement;

public final class JavaElementSource implements ElementSource {

    public final JavaModelElement javaElement;

    public JavaElementSource(JavaModelElement javaElement) {
        // Rejecting null here lets toString dereference javaElement without a further check.
        NullGuards.checkParameter(javaElement, "javaElement");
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
