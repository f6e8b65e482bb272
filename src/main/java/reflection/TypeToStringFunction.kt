/*
 * Function reference named typeToString: invoke casts its argument to java.lang.reflect.Type and
 * returns f0_2.b of it, so a non-Type argument throws ClassCastException.
 */
package reflection

import java.lang.reflect.Type
import kotlin.jvm.internal.FunctionReferenceImpl
import reflection.f0_2

class TypeToStringFunction : FunctionReferenceImpl(
    1,
    f0_2::class.java,
    "typeToString",
    "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;",
    1
), (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? = f0_2.b(p1 as Type)

    companion object {

        val instance = TypeToStringFunction()
    }
}
