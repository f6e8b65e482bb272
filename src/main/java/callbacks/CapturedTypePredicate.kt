package callbacks

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class CapturedTypePredicate : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * True only when the item's r0 result is a CapturedTypeConstructor; a non UnwrappedType argument throws.
     */
    override operator fun invoke(p1: Any?): Any? = (p1 as UnwrappedType).getConstructor() is CapturedTypeConstructor

    companion object {

        /**
         * There is one shared instance; the class holds no state, so every caller may reuse it.
         */
        val instance = CapturedTypePredicate()
    }
}
