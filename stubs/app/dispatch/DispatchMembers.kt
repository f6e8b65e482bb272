// R8's member name for the real class that app.dispatch.DispatchFunction's annotation roles read: b is the enum
// value of a reflected enum annotation argument (a private field of the real class).
package app.dispatch

val kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument.b: Enum<*>
    get() = javaClass.getDeclaredField("value").apply { isAccessible = true }.get(this) as Enum<*>
