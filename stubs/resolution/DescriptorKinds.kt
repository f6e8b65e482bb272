// kotlin-reflect's DescriptorUtils under the name app.multi.DataHolder uses.
package resolution

typealias DescriptorKinds = kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
