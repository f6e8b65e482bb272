// kotlin-reflect's ModuleDescriptor under the name app.multi.DataHolder uses.
package descriptors

typealias ModuleInfo = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
