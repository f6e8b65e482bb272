// Stand-in for kotlin-stdlib's kotlin.reflect.TypesJVMKt (obfuscated as reflection.f0_2), whose typeToString is
// private there: b is that typeToString, a class's name (arrays as the component name plus "[]" per
// dimension) or the type's own toString.
package reflection

import java.lang.reflect.Type

object f0_2 {
    @JvmStatic
    fun b(type: Type): String =
        if (type is Class<*>) {
            if (type.isArray) {
                val unwrap = generateSequence(type) { it.componentType }
                unwrap.last().name + "[]".repeat(unwrap.count() - 1)
            } else {
                type.name
            }
        } else {
            type.toString()
        }
}
