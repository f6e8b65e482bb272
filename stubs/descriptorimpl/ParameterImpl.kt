// kotlin-reflect's ValueParameterDescriptor under the name app.multi.DataHolder uses.
package descriptorimpl

typealias ParameterImpl = kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
