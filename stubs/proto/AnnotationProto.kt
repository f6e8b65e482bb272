// kotlin-reflect's ProtoBuf.Annotation under the name app.multi.DataHolder uses.
package proto

typealias AnnotationProto = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation
