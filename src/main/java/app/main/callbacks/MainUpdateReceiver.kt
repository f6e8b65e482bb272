package app.main.callbacks

import adapters.ListenerAdapter
import android.os.Build
import app.flow.FlowLambda
import com.google.android.gms.internal.measurement.i4_2
import kotlin.jvm.internal.i_2
import listeners.TaskListener
import ru.ixviza.drhelp.presentation.main.MainActivity
import snackbar.SnackbarQueue
import snackbar.SnackbarRecord
import tasks.TaskThreads

/**
 * Kind 1 is bound to checkForUpdates(Boolean) and any other kind to onStateUpdateChange(Int); the
 * names and signatures passed to the base must match that choice.
 */
class MainUpdateReceiver(
    val kind: Int,
    boundReceiver: Any,
) :
    i_2(
        boundReceiver,
        MainActivity::class.java,
        if (kind == 1) "checkForUpdates" else "onStateUpdateChange",
        if (kind == 1) "checkForUpdates(Z)V" else "onStateUpdateChange(I)V",
    ),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = (p1 as Number).toInt()
                val activity = receiver as MainActivity
                // Only states 3 and 11 are acted on, and all other update states are ignored.
                when (state) {
                    3 -> internalOnStateUpdateChange(activity, state)
                    11 -> internalOnStateUpdateChange(activity, state)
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
            3 -> {
                // State 3 dismisses the update snackbar if one is showing.
                activity.updateSnackbar?.dispatchDismiss(3)
            }
            11 -> {
                activity.updateSnackbar?.apply {
                    val adapter = SnackbarQueue.getInstance()
                    // -2 keeps the snackbar shown until it is dismissed
                    var timeout = -2
                    if (duration != -2) {
                        timeout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The flags request a timeout suited to icons and text, and to
                            // controls when the snackbar has an action.
                            accessibilityManager.getRecommendedTimeoutMillis(
                                duration,
                                2 or ((if (hasAction) 4 else 0) or 1),
                            )
                        } else if (hasAction && accessibilityManager.isTouchExplorationEnabled) {
                            -2
                        } else {
                            duration
                        }
                    }
                    val snackbarToken = managerCallback
                    // The queue state is only read and changed under its lock, so current and next
                    // stay consistent.
                    synchronized(adapter.lock) {
                        if (adapter.isCurrent(snackbarToken)) {
                            val current = adapter.current
                            current.duration = timeout
                            // Pending timeouts for the current record are cleared before
                            // rescheduling, otherwise the old duration could still dismiss it.
                            adapter.handler.removeCallbacksAndMessages(current)
                            adapter.scheduleTimeout(adapter.current)
                        } else {
                            val nextData = adapter.next
                            if (nextData != null && snackbarToken != null &&
                                nextData.callback.get() === snackbarToken
                            ) {
                                adapter.next.duration = timeout
                            } else {
                                // A snackbar that is not current or already queued becomes the
                                // single next record, replacing any previous one.
                                adapter.next = SnackbarRecord(timeout, snackbarToken)
                            }
                            val currentData = adapter.current
                            // The next record is shown at once when nothing is showing or the
                            // current one cannot be cancelled.
                            if (currentData == null || !adapter.cancel(currentData, 4)) {
                                adapter.current = null
                                adapter.showNext()
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private fun internalCheckForUpdates(
        activity: MainActivity,
        allow: Boolean,
    ) {
        i4_2.o("InAppUpdates", "checkForUpdates", MainActivity::class.java)
        i4_2.o("InAppUpdates", "allowToRequestUpdates = $allow", MainActivity::class.java)
        // If allow is false, only the log lines run and no update request is made.
        if (allow) {
            val manager = activity.updateManagerLazy.value
            val onRequested = MainLazyInitializer(activity, 1)
            val client = manager.appUpdateClient
            // The client and then its registry are locked in that order before the manager is
            // added as a listener.
            synchronized(client) {
                val registry = client.listenerRegistry
                synchronized(registry) {
                    registry.logger.log("registerListener")
                    registry.listeners.add(manager)
                    registry.updateRegistration()
                }
            }
            // Update info is requested twice; the first task feeds the manager's listener, and the
            // second runs onRequested, which records the request date.
            val infoTask = manager.appUpdateClient.requestUpdateInfo()
            val listener = TaskListener(20, manager)
            val executor = TaskThreads.main
            infoTask.addListener(executor, listener)
            manager.appUpdateClient.requestUpdateInfo().addResultListener(
                executor,
                ListenerAdapter(
                    2,
                    FlowLambda(manager, 13, onRequested),
                ),
            )
        }
    }
}
