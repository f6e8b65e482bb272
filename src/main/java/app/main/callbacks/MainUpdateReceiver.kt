/*
 * Connects in-app update events to MainActivity as a bound function reference whose kind picks the
 * target: kind 0 handles install status codes, any other kind runs an update check. Install
 * statuses other than installing and downloaded are dropped before they reach the handler. A
 * check, when allowed, registers the update manager as the client's listener and requests the
 * update info twice: one result feeds the manager's status listener, the other goes to FlowLambda
 * with a callback that records the request time.
 */
package app.main.callbacks

import android.os.Build
import app.flow.FlowLambda
import com.google.android.gms.internal.measurement.AppHelpers
import kotlin.jvm.internal.FunctionReferenceImpl
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import ru.ixviza.drhelp.presentation.main.MainActivity

/**
 * The reference's reported name and signature follow kind, so it shows as checkForUpdates for kind
 * 1 and as onStateUpdateChange for any other kind.
 */
class MainUpdateReceiver(
    val kind: Int,
    boundReceiver: Any,
) :
    FunctionReferenceImpl(
        1,
        boundReceiver,
        MainActivity::class.java,
        if (kind == 1) "checkForUpdates" else "onStateUpdateChange",
        if (kind == 1) "checkForUpdates(Z)V" else "onStateUpdateChange(I)V",
        0,
    ),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Any Number is accepted and narrowed to Int before it is matched against the
                // install statuses.
                val state = (p1 as Number).toInt()
                // receiver is the object bound at construction, cast back to the activity.
                val activity = receiver as MainActivity
                // Only the installing and downloaded states are acted on, and all other update states are ignored.
                when (state) {
                    InstallStatus.INSTALLING -> internalOnStateUpdateChange(activity, state)
                    InstallStatus.DOWNLOADED -> internalOnStateUpdateChange(activity, state)
                    else -> {}
                }
            }
            else -> {
                val allow = p1 as Boolean
                internalCheckForUpdates(
                    activity = receiver as MainActivity,
                    allow = allow,
                )
            }
        }

        return Unit
    }

    private fun internalOnStateUpdateChange(
        activity: MainActivity,
        state: Int,
    ) {
        when (state) {
            InstallStatus.INSTALLING -> {
                // Installing dismisses the update snackbar if one is showing.
                activity.snackbar.dismiss()
                activity.viewModel.onUpdateStatus(state)
            }
            InstallStatus.DOWNLOADED -> {
                // The downloaded update is reported to the screen, which shows the update snackbar
                // (it stays until its action or code dismisses it) and the toolbar's update icon.
                activity.viewModel.onUpdateStatus(state)
            }
            else -> {}
        }
    }

    private fun internalCheckForUpdates(
        activity: MainActivity,
        allow: Boolean,
    ) {
        // Both debug lines are logged whether or not the check is allowed.
        AppHelpers.logDebug("InAppUpdates", "checkForUpdates", MainActivity::class.java)
        AppHelpers.logDebug("InAppUpdates", "allowToRequestUpdates = $allow", MainActivity::class.java)
        if (allow) {
            val manager = activity.updateManager.value
            val onRequested = MainLazyInitializer(activity, 1)
            val client = manager.updateManager
            // The manager is registered as the client's install-state listener before the info
            // request is made.
            client.registerListener(manager)
            val infoTask = manager.updateManager.appUpdateInfo
            // The first info result passes its install status to the manager's listener.
            val listener = OnSuccessListener<AppUpdateInfo> { manager.listener.invoke(it.installStatus()) }
            // Both success listeners run on the main thread.
            val executor = TaskExecutors.MAIN_THREAD
            infoTask.addOnSuccessListener(executor, listener)
            // A second appUpdateInfo request is made here; its result goes to FlowLambda together
            // with onRequested, which stores the request time in preferences.
            manager.updateManager.appUpdateInfo.addOnSuccessListener(
                executor,
                OnSuccessListener<AppUpdateInfo> {
                    FlowLambda(manager, 13, onRequested).invoke(it)
                },
            )
        }
    }
}
