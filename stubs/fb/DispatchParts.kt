@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// A stand-in for kotlin-reflect's BuiltInAnnotationDescriptor type lambda under the obfuscated fb name
// app.dispatch.DispatchFunction uses (j_2: b the built-ins, c the annotation's FqName).
package fb

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class j_2(@JvmField val b: BuiltIns, @JvmField val c: FqName) {
    /** The built-ins: i finds a built-in class by name. */
    class BuiltIns(private val builtIns: KotlinBuiltIns) {
        fun i(fqName: FqName): BuiltInClass = BuiltInClass(builtIns.getBuiltInClassByFqName(fqName))
    }

    /** A built-in class: f is its default type. */
    class BuiltInClass(private val descriptor: ClassDescriptor) {
        fun f(): SimpleType = descriptor.defaultType
    }
}
