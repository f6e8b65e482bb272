// androidx.core's ViewCompat.setTranslationZ under the name app.dispatch2.SwitchTask uses: restores a view's depth
// (the value dialogs.FadeAnimationListener saved before the enter animation).
package views

import android.view.View
import androidx.core.view.ViewCompat

object ViewProperties {
    @JvmStatic
    fun update(view: View, translationZ: Float) = ViewCompat.setTranslationZ(view, translationZ)
}
