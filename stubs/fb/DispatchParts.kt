// A stand-in for kotlin-reflect's BuiltInAnnotationDescriptor type lambda under the obfuscated fb name
// app.dispatch.DispatchFunction uses (j_2: b the built-ins, c the annotation's FqName).
package fb

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.name.FqName

class j_2(@JvmField val b: KotlinBuiltIns, @JvmField val c: FqName)
