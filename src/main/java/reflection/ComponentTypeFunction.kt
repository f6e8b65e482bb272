/*
 * Function reference to Class.getComponentType: invoke casts its argument to Class and returns the
 * element type, or null for non-array classes.
 */
package reflection

import kotlin.jvm.internal.FunctionReferenceImpl

class ComponentTypeFunction : FunctionReferenceImpl(
    1,
    Class::class.java,
    "getComponentType",
    "getComponentType()Ljava/lang/Class;",
    0
), (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? = (p1 as Class<*>).componentType

    companion object {

        val instance = ComponentTypeFunction()
    }
}
