// Stand-in for androidx.core's WindowInsetsCompat.Builder under the name app.multi.DataHolder uses: starts from
// the given insets; impl is the real builder's wrapper.
package compat

import androidx.core.view.WindowInsetsCompat
import insets.InsetsBuilderImpl
import insets.WindowInsetsWrapper

class InsetsBuilder(insets: WindowInsetsWrapper) {
    @JvmField
    val impl = InsetsBuilderImpl(WindowInsetsCompat.Builder(insets.compat))
}
