// Stand-in for the obfuscated stdlib facade ia.p_2: K0 is Iterable.plus(Iterable), W0 is Iterable.toList(),
// G0 is List.lastOrNull().
package ia

object p_2 {
    @JvmStatic
    fun <T> K0(first: Iterable<T>, second: Iterable<T>): List<T> = first + second

    @JvmStatic
    fun <T> W0(elements: Iterable<T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> G0(elements: List<T>): T? = elements.lastOrNull()
}
