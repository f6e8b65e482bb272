package app.ui

import android.content.Context
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** The login module's view helpers. */
object ViewUtils {
    /** The typeface of an enabled action button. */
    @JvmStatic
    val textStyle: Typeface = Typeface.DEFAULT_BOLD

    /** Hides the soft keyboard from the fragment's window. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.activity?.currentFocus ?: fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
