// kotlin-reflect's constant value LongValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias LongConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
