// Stand-ins for kotlin-reflect's StandardNames and FqName.ROOT under the obfuscated bb names that
// app.dispatch.DispatchFunction reads: l_2.k holds the FqNames of kotlin.annotation.Target (A) and Retention (B).
package bb

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

object l_2 {
    @JvmField
    val k = AnnotationNames

    object AnnotationNames {
        @JvmField
        val A: FqName = StandardNames.FqNames.annotationTarget

        @JvmField
        val B: FqName = StandardNames.FqNames.annotationRetention
    }
}

object p_2 {
    @JvmField
    val a: FqName = FqName.ROOT
}
