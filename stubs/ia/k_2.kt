// Stand-in for the obfuscated stdlib facade ia.k_2: x0 is kotlin.collections' Set.plus(Iterable);
// A0 and q0 are Array.single() and Array.first().
package ia

object k_2 {
    @JvmStatic
    fun <T> x0(set: Set<T>, elements: Iterable<T>): Set<T> = set + elements

    @JvmStatic
    fun <T> A0(array: Array<out T>): T = array.single()

    @JvmStatic
    fun <T> q0(array: Array<out T>): T = array.first()
}
