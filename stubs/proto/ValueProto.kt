// kotlin-reflect's ProtoBuf.Annotation.Argument.Value under the name app.multi.DataHolder uses.
package proto

typealias ValueProto = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value
