/*
 * Serves as a type-refinement callback that yields null for every refiner. The argument list,
 * annotation set and flag are stored but never read.
 */
package reflect.properties

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class RefinerAction(
    private val arguments: List<*>,
    private val annotationSet: Annotations,
    private val typeHolder: TypeConstructor,
    private val flag: Boolean
) : (KotlinTypeRefiner) -> Any? {

    // the refiner itself is not consulted; only the holder is evaluated
    override fun invoke(refiner: KotlinTypeRefiner): Any? {
        typeHolder.declarationDescriptor
        return null
    }
}
