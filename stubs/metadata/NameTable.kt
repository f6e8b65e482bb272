// kotlin-reflect's NameResolver under the name app.multi.DataHolder uses.
package metadata

typealias NameTable = kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
