// kotlin-reflect's constant value ByteValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias ByteConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
