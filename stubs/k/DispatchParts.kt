// Stand-ins for unidentified library classes under the obfuscated k names that app.dispatch.DispatchFunction uses:
// d_2 is a source whose m() kind 3 returns (R8 left only the call); h_2 is the database reference holder that kind 4
// hands to the framework open helper u1.f_2.
package k

fun interface d_2 {
    fun m(): Any?
}

class h_2(@JvmField val kind: Int, @JvmField var database: Any?)
