// kotlin-reflect's AnnotationDescriptorImpl under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package annotations

typealias AnnotationInfo = kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
