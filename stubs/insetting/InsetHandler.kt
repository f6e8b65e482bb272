// Stand-in for Insetter's configuration: an optional listener, the sides (1 left, 2 top, 4 right, 8 bottom) to pad or
// margin by the window or gesture insets, and the consume mode (1 all, 2 handled sides, other none).
package insetting

class InsetHandler(
    @JvmField val listener: Any?,
    @JvmField val paddingWindowSides: Int,
    @JvmField val paddingGestureSides: Int,
    @JvmField val marginWindowSides: Int,
    @JvmField val marginGestureSides: Int,
    @JvmField val consumeMode: Int,
)
