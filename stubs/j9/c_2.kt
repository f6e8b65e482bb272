// Stand-in for the obfuscated stdlib facade j9.c_2 that app.dispatch.DispatchFunction calls: V is mapOf(pair).
package j9

object c_2 {
    @JvmStatic
    fun <K, V> V(pair: Pair<K, V>): Map<K, V> = mapOf(pair)
}
