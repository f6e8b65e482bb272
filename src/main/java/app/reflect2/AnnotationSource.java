/*
 * Element source that wraps one Java annotation; attaching it does nothing.
 */
package app.reflect2;

import descriptors.ElementSource;

import java.lang.annotation.Annotation;

public final class AnnotationSource implements ElementSource {
    public final Annotation annotation;

    public AnnotationSource(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override // descriptors.ElementSource
    public final void attach() {
    }
}
