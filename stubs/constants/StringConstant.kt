// kotlin-reflect's constant value StringValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias StringConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
