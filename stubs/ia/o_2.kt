// Stand-in for the obfuscated stdlib facade ia.o_2: k0 adds every element to the destination (Iterable.toCollection).
package ia

object o_2 {
    @JvmStatic
    fun <T> k0(elements: Iterable<T>, destination: MutableCollection<in T>): MutableCollection<in T> =
        elements.toCollection(destination)
}
