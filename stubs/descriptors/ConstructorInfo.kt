// kotlin-reflect's ClassConstructorDescriptor under the name app.multi.DataHolder uses.
package descriptors

typealias ConstructorInfo = kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
