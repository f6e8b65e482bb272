package util

import android.view.View

/** The login module's view helper: shows a view, or hides it leaving no space. */
object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
