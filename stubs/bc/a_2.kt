// Stand-in for kotlin-reflect's ClassId under the obfuscated name bc.a_2 as app.dispatch.DispatchFunction calls it:
// l is ClassId.topLevel.
package bc

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

object a_2 {
    @JvmStatic
    fun l(fqName: FqName): ClassId = ClassId.topLevel(fqName)
}
