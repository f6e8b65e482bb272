// kotlin-reflect's ClassDescriptor under the name app.multi.DataHolder uses.
package descriptors

typealias ClassInfo = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
