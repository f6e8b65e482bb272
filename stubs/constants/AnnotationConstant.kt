// kotlin-reflect's constant value AnnotationValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias AnnotationConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
