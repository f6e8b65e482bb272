// Stand-ins for unidentified library classes (obfuscated ca names) that the t5.TaskRunnable copy's cases 15 and 16 use: a
// source e_2 with its target (s9.d_2), a mapper i_2 that computes the value for a source, and two markers. Called
// members only.
package ca

import p9.c_2
import s9.d_2

class e_2(@JvmField val b: d_2)

fun interface i_2 {
    fun b(source: e_2): c_2
}

class v_2

class w_2
