// kotlin-reflect's constant value IntValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias IntConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
