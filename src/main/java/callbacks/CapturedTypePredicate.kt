package callbacks

import kotlin.jvm.internal.Lambda
import sc.e1_2

class CapturedTypePredicate : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * True only when the item's r0 result is an fc.b_2; a non e1_2 argument throws.
     */
    override operator fun invoke(p1: Any?): Any? = (p1 as e1_2).r0() is fc.b_2

    companion object {

        val instance = CapturedTypePredicate()
    }
}
