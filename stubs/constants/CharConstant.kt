// kotlin-reflect's constant value CharValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias CharConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue
