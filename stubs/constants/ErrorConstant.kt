// kotlin-reflect's constant value ErrorValue.ErrorValueWithMessage under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias ErrorConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue.ErrorValueWithMessage
