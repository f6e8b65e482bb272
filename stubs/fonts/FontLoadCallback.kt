// Stand-in for androidx.core's ResourcesCompat.FontCallback under the name app.dispatch2.SwitchTask uses: extends the
// real callback; onFontLoaded hands the font to onFontRetrieved.
package fonts

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

abstract class FontLoadCallback : ResourcesCompat.FontCallback() {
    fun onFontLoaded(typeface: Typeface) = onFontRetrieved(typeface)
}
