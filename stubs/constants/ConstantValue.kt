// kotlin-reflect's ConstantValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias ConstantValue = kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<*>
