/*
 * Builds one of several main-activity objects on demand, chosen by kind: a drawer adapter wired to
 * the drawer callback, a write of the update-request time, an in-app update manager or a drawer
 * controller.
 */
package app.main.callbacks

import app.calculator.repository.PrefsHolder
import app.logging.InAppUpdateManager
import drawer.DrawerController
import prefs.AppPrefs
import kotlin.jvm.internal.Lambda
import ru.ixviza.drhelp.presentation.main.MainActivity

class MainLazyInitializer(
    val activity: MainActivity,
    val kind: Int,
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> IconTextAdapter(
                MainActivityCallback(
                    activity = activity,
                    kind = 0,
                ),
            )
            1 -> {
                // Remembers when an update was last requested
                val prefsHolder = activity.viewModel.settingsUseCase.prefsHolder as PrefsHolder
                // Milliseconds since the epoch, so the stored value is an exact moment, not a
                // calendar day.
                val today = System.currentTimeMillis()
                val preferences = prefsHolder.prefs as AppPrefs
                preferences.sharedPreferences.edit().putLong("last_request_update_date", today).apply()
                Unit
            }
            // Install states from this manager go to MainUpdateReceiver kind 0, bound to this
            // activity.
            2 -> InAppUpdateManager(
                activity,
                MainUpdateReceiver(0, activity),
            )
            else -> DrawerController(activity)
        }
    }
}
