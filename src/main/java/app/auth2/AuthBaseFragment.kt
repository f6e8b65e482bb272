/*
 * Base for the login fragments: subclasses supply switching between text and image content, and
 * the shared layoutChangeListener stays attached to the activity's login root view only between
 * onResume and onPause.
 */
package app.auth2

import android.view.View

import androidx.appcompat.widget.KeyboardLayoutListener

import moxy.MvpAppCompatFragment

import ru.ixviza.drhelp.R

abstract class AuthBaseFragment : MvpAppCompatFragment() {

    var layoutChangeListener = KeyboardLayoutListener(1, this)

    abstract fun showTextContent()

    abstract fun showImageContent()

    open fun releaseViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    /**
     * Final so subclasses cannot skip the removal; with no activity or no root view, nothing is
     * removed.
     */
    final override fun onPause() {
        super.onPause()
        val layoutView = activity?.findViewById<View>(R.id.login_activity_root_view)
        layoutView?.removeOnLayoutChangeListener(layoutChangeListener)
    }

    final override fun onResume() {
        super.onResume()
        val layoutView = activity?.findViewById<View>(R.id.login_activity_root_view)
        layoutView?.addOnLayoutChangeListener(layoutChangeListener)
    }
}
