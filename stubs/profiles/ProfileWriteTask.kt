// ProfileInstallerInitializer's delayed write under the name app.dispatch2.SwitchTask uses: hands on to the real
// ProfileInstaller.writeProfile.
package profiles

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

class ProfileWriteTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() = ProfileInstaller.writeProfile(context)
}
