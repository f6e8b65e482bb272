// kotlin-reflect's ProtoBuf.Annotation.Argument under the name app.multi.DataHolder uses.
package proto

typealias ArgumentProto = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument
