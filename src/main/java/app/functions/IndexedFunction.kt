package app.functions

import com.google.android.gms.internal.measurement.i4_2

import java.util.ArrayList
import java.util.HashMap

// Zero-argument function over a p_2 owner whose body is picked by caseIndex.
class IndexedFunction(val owner: p_2, val caseIndex: Int) : kotlin.jvm.internal.k_2<Any?>(0), sa.a_2<Any?> {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val finder = owner.f.c.l
                // e.b() is called for its side effect; the result is always a new empty list.
                owner.e.b()
                finder as ce.b_2
                ia.x_2.v0(ArrayList<Any?>())

            }
            1 -> {
                // maps every part class name to the name of its facade
                val facadeByPart = HashMap<Any?, Any?>()
                for ((key, value) in i4_2.B(owner.g, p_2.l[0]) as Map<*, *>) {
                    val partName = jc.a_2.c(key as String)
                    val header = (value as ib.c_2).b
                    // Ordinal 2 marks a class that is its own facade and maps to itself; ordinal 5
                    // maps a part to its facade only when the header names one.
                    when ((header.e as vb.a_2).ordinal) {
                        2 -> facadeByPart[partName] = partName
                        5 -> {
                            val facadeName = header.a()
                            // A part whose header has no facade name is left out of the map.
                            if (facadeName != null) facadeByPart[partName] = jc.a_2.c(facadeName)
                        }
                    }
                }
                facadeByPart
            }

            else -> {
                // Always returns a new, empty list.
                ArrayList<Any?>(ia.m_2.h0(ia.r_2.a))
            }
        }
    }

}
