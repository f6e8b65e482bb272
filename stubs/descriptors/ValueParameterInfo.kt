// kotlin-reflect's ValueParameterDescriptor under the name app.multi.DataHolder uses.
package descriptors

typealias ValueParameterInfo = kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
