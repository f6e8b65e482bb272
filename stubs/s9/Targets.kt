// Stand-ins for unidentified library classes (obfuscated s9 names) that the t5.TaskRunnable copy's case 15 uses: a target
// d_2 and the static a_2.d that delivers a value to it.
package s9

import p9.c_2

fun interface d_2 {
    fun accept(value: c_2)
}

object a_2 {
    @JvmStatic
    fun d(target: d_2, value: c_2) {
        target.accept(value)
    }
}
