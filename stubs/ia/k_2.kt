// Stand-in for the obfuscated stdlib facade ia.k_2: x0 is kotlin.collections' Set.plus(Iterable).
package ia

object k_2 {
    @JvmStatic
    fun <T> x0(set: Set<T>, elements: Iterable<T>): Set<T> = set + elements
}
