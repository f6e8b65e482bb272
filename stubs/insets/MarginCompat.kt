// androidx.core's MarginLayoutParamsCompat under the name app.multi.DataHolder uses.
package insets

import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat

object MarginCompat {
    @JvmStatic
    fun marginStart(params: ViewGroup.MarginLayoutParams): Int = MarginLayoutParamsCompat.getMarginStart(params)

    @JvmStatic
    fun marginEnd(params: ViewGroup.MarginLayoutParams): Int = MarginLayoutParamsCompat.getMarginEnd(params)
}
