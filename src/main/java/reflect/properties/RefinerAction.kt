package reflect.properties

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as AnnotationSet
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as TypeRefiner
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as TypeHolder

class RefinerAction(
    private val arguments: List<*>,
    private val annotationSet: AnnotationSet,
    private val typeHolder: TypeHolder,
    private val flag: Boolean
) : (TypeRefiner) -> Any? {

    // the refiner itself is not consulted; only the holder is evaluated
    override fun invoke(refiner: TypeRefiner): Any? {
        // compute runs on every call; its result is discarded and null is always returned.
        typeHolder.declarationDescriptor
        return null
    }
}
