// kotlin-reflect's constant value EnumValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias EnumConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
