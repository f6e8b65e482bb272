// Stand-in for Insetter's side flags helper: whether a set of sides (1 left, 2 top, 4 right, 8 bottom) holds a side.
package bitflags

object Flags {
    @JvmStatic
    fun has(flags: Int, side: Int): Boolean = flags and side == side
}
