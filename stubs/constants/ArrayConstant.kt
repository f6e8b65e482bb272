// kotlin-reflect's constant value ArrayValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias ArrayConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
