// kotlin-reflect's DeclarationDescriptor under the name app.multi.DataHolder uses.
package descriptorimpl

typealias NamedImpl = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
