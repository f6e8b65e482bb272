// kotlin-reflect's constant value KClassValue under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package constants

typealias ClassConstant = kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
