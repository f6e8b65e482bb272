// kotlin-reflect's metadata Flags under the name app.multi.DataHolder uses.
package metadata

typealias ProtoFlags = kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
