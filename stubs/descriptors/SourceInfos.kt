// kotlin-reflect's SourceElement.NO_SOURCE under the name app.multi.DataHolder uses.
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

object SourceInfos {
    @JvmField
    val NONE: SourceElement = SourceElement.NO_SOURCE
}
