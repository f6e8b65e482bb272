// kotlin-reflect's FunctionDescriptor under the name app.multi.DataHolder uses.
package descriptorimpl

typealias FunctionImpl = kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
