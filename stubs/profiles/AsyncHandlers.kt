// ProfileInstallerInitializer's Handler28.createAsync under the name app.dispatch2.SwitchTask uses: an asynchronous
// Handler on the looper (API 28+).
package profiles

import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

object AsyncHandlers {
    @JvmStatic
    @RequiresApi(28)
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}
