// Stand-ins for the obfuscated stdlib facades ia.s_2 and ia.t_2 that app.dispatch.DispatchFunction reads: the empty
// map and the empty set of kotlin.collections.
package ia

object s_2 {
    @JvmField
    val a: Map<Any?, Any?> = emptyMap()
}

object t_2 {
    @JvmField
    val a: Set<Any?> = emptySet()
}
