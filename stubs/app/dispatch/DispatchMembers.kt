// R8's member names for the real classes that app.dispatch.DispatchFunction's library roles read, each handing on to
// the real member: v is NavController's navigator provider; c/d/a walk a Java resolver context to its
// deserialized-descriptor resolver and its createKotlinPackagePartScope; a is also the elements of a reflected array
// annotation argument, and b the enum value of a reflected enum annotation argument.
package app.dispatch

import androidx.navigation.NavController
import androidx.navigation.NavigatorProvider

val NavController.v: NavigatorProvider get() = navigatorProvider

val kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext.c get() = components

val kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents.d get() = deserializedDescriptorResolver

fun kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver.a(
    fragment: kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor,
    binaryClass: kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass,
) = createKotlinPackagePartScope(fragment, binaryClass)

fun kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayAnnotationArgument.a() = elements

val kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument.b: Enum<*>
    get() = javaClass.getDeclaredField("value").apply { isAccessible = true }.get(this) as Enum<*>
