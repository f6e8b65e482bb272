package reflect.properties

import annotations.AnnotationSet
import types.TypeRefiner
import utils.TypeHolder

class RefinerAction(
    private val arguments: List<*>,
    private val annotationSet: AnnotationSet,
    private val typeHolder: TypeHolder,
    private val flag: Boolean
) : (TypeRefiner) -> Any? {

    // the refiner itself is not consulted; only the holder is evaluated
    override fun invoke(refiner: TypeRefiner): Any? {
        // compute runs on every call; its result is discarded and null is always returned.
        typeHolder.compute()
        return null
    }
}
