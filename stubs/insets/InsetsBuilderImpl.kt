// Stand-in for the implementation behind androidx.core's WindowInsetsCompat.Builder under the name
// app.multi.DataHolder uses: hands on to the real builder.
package insets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class InsetsBuilderImpl(private val builder: WindowInsetsCompat.Builder) {
    fun setSystemWindowInsets(insets: Insets) {
        builder.setSystemWindowInsets(insets)
    }

    fun build(): WindowInsetsWrapper = WindowInsetsWrapper(builder.build())
}
