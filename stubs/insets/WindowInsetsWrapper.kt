// Stand-in for Insetter's view of androidx.core's WindowInsetsCompat under the name app.multi.DataHolder uses:
// hands each read on to the wrapped WindowInsetsCompat.
package insets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class WindowInsetsWrapper(@JvmField val compat: WindowInsetsCompat) {
    val impl: WindowInsetsWrapper
        get() = this

    fun systemWindowInsets(): Insets = compat.systemWindowInsets

    fun systemGestureInsets(): Insets = compat.systemGestureInsets

    fun leftInset(): Int = compat.systemWindowInsetLeft

    fun topInset(): Int = compat.systemWindowInsetTop

    fun rightInset(): Int = compat.systemWindowInsetRight

    fun bottomInset(): Int = compat.systemWindowInsetBottom

    fun consumed(): WindowInsetsWrapper = WindowInsetsWrapper(compat.consumeSystemWindowInsets())

    override fun toString(): String = compat.toString()
}
