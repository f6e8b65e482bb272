package app.extensions

import android.view.View

/** Shows the view, or hides it leaving no space (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
