// kotlin-reflect's constant value ShortValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias ShortConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
