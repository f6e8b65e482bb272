// Stand-in for the obfuscated name ia.r_2, kotlin.collections.EmptyList: a is its instance.
package ia

object r_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}
