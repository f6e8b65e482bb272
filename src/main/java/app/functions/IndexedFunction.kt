package app.functions

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName

import java.util.ArrayList
import java.util.HashMap

// Zero-argument function over a LazyJavaPackageFragment owner whose body is picked by caseIndex.
class IndexedFunction(val owner: LazyJavaPackageFragment, val caseIndex: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // The package's sub-package names, as the real fragment computes them.
                owner.`getSubPackageFqNames$descriptors_jvm`()

            }
            1 -> {
                // maps every part class name to the name of its facade
                val facadeByPart = HashMap<Any?, Any?>()
                for ((key, value) in owner.`getBinaryClasses$descriptors_jvm`()) {
                    val partName = JvmClassName.byInternalName(key)
                    val header = value.classHeader
                    // Ordinal 2 marks a class that is its own facade and maps to itself; ordinal 5
                    // maps a part to its facade only when the header names one.
                    when (header.kind.ordinal) {
                        2 -> facadeByPart[partName] = partName
                        5 -> {
                            val facadeName = header.multifileClassName
                            // A part whose header has no facade name is left out of the map.
                            if (facadeName != null) facadeByPart[partName] = JvmClassName.byInternalName(facadeName)
                        }
                    }
                }
                facadeByPart
            }

            else -> {
                // Always returns a new, empty list.
                ArrayList<Any?>(emptyList<Any?>().size)
            }
        }
    }

}
