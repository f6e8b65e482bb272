package util

import android.view.View
import androidx.core.view.isVisible

/** The login module's view helper: shows a view, or hides it leaving no space. */
object ViewUtils {
    /**
     * Lets Java call ViewUtils.setVisible directly, without INSTANCE.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) { view.isVisible = visible }
}
