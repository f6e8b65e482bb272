// Stand-in for Insetter's OnApplyInsetsListener under the member name app.multi.DataHolder overrides.
package insets

import android.view.View

interface InsetsListener {
    fun applyWindowInsets(v: View, insets: WindowInsetsWrapper): WindowInsetsWrapper
}
