package app.dispatch2

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.activity.e_2
import androidx.appcompat.widget.AppCompatButton
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import callbacks.FutureCompleter
import android.app.job.JobService as JobInfoSchedulerService
import com.google.android.gms.internal.measurement.d1_2
import com.google.firebase.messaging.FirebaseMessaging
import completion.TaskListener
import components.LazyProvider
import components.ProviderSet
import com.google.common.util.concurrent.ListenableFuture
import constraints.StateTracker
import controllers.ConstraintListener
import delivery.SendPriority
import dialogs.FadeAnimationListener
import executors.DelegatingFuture
import executors.PriorityThreadFactory
import fonts.FontLoadCallback
import foreground.ForegroundInfoTask
import futures.CancelledState
import androidx.work.impl.utils.futures.SettableFuture
import javax.inject.Provider
import messaging.Client
import profiles.ProfileWriteTask
import render.SurfaceTextureHolder
import reports.ReportSender
import app.calculator.repository.PrefsHolder
import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity
import strictmode.PolicyViolation
import tasks.InvalidationClient
import app.auth.tasks.LoginAsyncTask
import tasks.ObserverCallback
import tasks.QueuedExecutor
import transport.DefaultTransport
import transport.TransportHost
import userx.Preconditions as t2_2
import utils.StringUtils
import androidx.core.view.ViewCompat
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runnable that performs one of several small tasks, chosen by [labelId],
 * on the two objects it was created with.
 */
class SwitchTask(
    @JvmField val dispatch2: Any?,
    @JvmField val labelId: Int,
    @JvmField val o: Any?
) : Runnable {

    override fun run() {
        when (labelId) {
            0 -> {
                (dispatch2 as FontLoadCallback).onFontLoaded(o as Typeface)
            }
            2 -> {
                val fragmentName = dispatch2 as String?
                val violation = o as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation)
                // Rethrowing after logging makes the violation fail the thread running this task.
                throw violation
            }
            3 -> {
                dispatch2 as ProfileInstallerInitializer
                val context = o as Context
                // From API 28 the handler comes from Handler.createAsync on the main looper.
                // Earlier releases use a plain main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(Looper.getMainLooper())
                        else Handler(Looper.getMainLooper())
                // Delay the profile write by five seconds plus a random jitter of up to one second.
                val jitter = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ProfileWriteTask(context, 0), (jitter + 5000).toLong())
            }
            4 -> {
                val client = dispatch2 as InvalidationClient
                val tables = o as Array<String>
                val tracker = client.tracker
                // Every wrapper receives this copy rather than the caller's array, so a wrapper
                // that modifies it cannot alter the caller's tables.
                val tablesCopy = Arrays.copyOf(tables, tables.size)
                // The observer map is iterated under its own lock, so observers cannot be added or
                // removed partway through a notification pass.
                synchronized(tracker.observerMap) {
                    for ((observer, wrapper) in tracker.observerMap) {
                        // Observers whose kind is 0 are skipped, and every other kind is notified.
                        val isRemote = when ((observer as ObserverCallback).kind) {
                            0 -> true
                            else -> false
                        }
                        if (!isRemote) {
                            wrapper.notifyTables(tablesCopy)
                        }
                    }
                }
            }
            5 -> {
                val command = dispatch2 as Runnable
                val executor = o as QueuedExecutor
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            6 -> {
                val wrapper = dispatch2 as ThreadContextElementWrapper
                val future = o as ListenableFuture<*>
                // Cancellation of the wrapper's future is passed on to the pending future, with
                // interruption allowed.
                if (wrapper.resultFuture.value is CancelledState) {
                    future.cancel(true)
                }
            }
            7 -> {
                val listeners = dispatch2 as List<ConstraintListener>
                val tracker = o as StateTracker
                for (listener in listeners) {
                    // The state is read again for each listener, so each callback gets the
                    // tracker's state at the moment it runs.
                    val state = tracker.currentState
                    listener.currentValue = state
                    listener.updateCallback(listener.callback, state)
                }
            }
            8 -> {
                val task = dispatch2 as ForegroundInfoTask
                val result = o as SettableFuture<Any?>
                // Foreground info is requested only while the task's future is not cancelled.
                // Otherwise the result is cancelled rather than left pending.
                if (task.future.value !is CancelledState) {
                    result.setFuture(task.worker.getForegroundInfoAsync())
                } else {
                    result.cancel(true)
                }
            }
            9 -> {
                val worker = dispatch2 as ConstraintTrackingWorker
                val innerFuture = o as ListenableFuture<*>
                // The worker's lock is held while its future is set, either to a retry result when
                // its constraints are unmet or to follow innerFuture.
                synchronized(androidx.work.impl.workers.ConstraintTrackingWorkerFields.lock(worker)) {
                    if (androidx.work.impl.workers.ConstraintTrackingWorkerFields.constraintsUnmet(worker)) {
                        androidx.work.impl.workers.ConstraintTrackingWorkerFields.future(worker).set(ListenableWorker.Result.retry())
                    } else {
                        androidx.work.impl.workers.ConstraintTrackingWorkerFields.future(worker).setFuture(innerFuture as com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result>)
                    }
                }
            }
            10 -> {
                (dispatch2 as JobInfoSchedulerService).jobFinished(o as JobParameters, false)
            }
            11 -> {
                val holder = dispatch2 as SurfaceTextureHolder
                val texture = o as SurfaceTexture
                // The old texture and surface are captured first and released only after the
                // holder points at the new pair.
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                // No listener is ever expected here; any registered entry fails.
                val iterator = holder.listeners.iterator()
                if (iterator.hasNext()) {
                    StringUtils.checkCast(iterator.next())
                    throw NullPointerException()
                }
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            12 -> {
                val provider = dispatch2 as LazyProvider
                val value = o as Provider<*>
                // A second call throws here, before any state changes.
                if (provider.delegate !== LazyProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared in the same locked step that sets the
                // delegate. It is then invoked outside the lock, so it runs with the provider's
                // monitor released.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    pending
                }
                handler.handle(value)
            }
            13 -> {
                val set = dispatch2 as ProviderSet
                val provider = o as Provider<*>
                var element: Any? = provider
                synchronized(set) {
                    val target: MutableSet<Any?>
                    // While values is null, the provider itself is queued. Once values exists, the
                    // provider is resolved at once through get(), still under the set's lock.
                    if (set.values == null) {
                        target = set.providers
                    } else {
                        target = set.values
                        element = provider.get()
                    }
                    target.add(element)
                }
            }
            15 -> {
                val factory = dispatch2 as PriorityThreadFactory
                val runnable = o as Runnable
                // Priority and StrictMode policy are applied to the current thread before the
                // runnable starts. A null policy leaves the thread's existing policy in place.
                Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            16 -> {
                val callable = dispatch2 as Callable<*>
                val completer = o as FutureCompleter
                // An Exception from call() completes the future exceptionally instead of
                // propagating. Errors are not caught.
                try {
                    val result = callable.call()
                    (completer.future as DelegatingFuture).set(result)
                } catch (exception: Exception) {
                    (completer.future as DelegatingFuture).setException(exception)
                }
            }
            17 -> {
                val sender = dispatch2 as ReportSender
                val latch = o as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    if (transport is DefaultTransport) {
                        val sendContext = transport.context.withPriority(priority)
                        TransportHost.getInstance().uploader.upload(sendContext, 1)
                    } else {
                        val tag = t2_2.buildLogTag("ForcedSender")
                        // Level 5 is Log.WARN, matching the Log.w call below.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (sqlException: SQLException) {
                    // Ignored: the latch is released either way.
                }
                // The waiting thread is released after the upload or after an SQLException.
                latch.countDown()
            }
            18 -> {
                dispatch2 as d1_2
                d1_2.a(o as Intent)
            }
            19 -> {
                val messaging = dispatch2 as FirebaseMessaging
                val listener = o as TaskListener
                try {
                    // Failures are reported through onError instead of being thrown.
                    listener.onResult(com.google.android.gms.tasks.Tasks.await(messaging.token))
                } catch (exception: Exception) {
                    listener.onError(exception)
                }
            }
            20 -> {
                val client = dispatch2 as Client
                val listener = o as TaskListener
                try {
                    listener.onResult(client.execute())
                } catch (exception: Exception) {
                    listener.onError(exception)
                }
            }
            21 -> {
                val view = dispatch2 as View
                val listener = o as FadeAnimationListener
                ViewCompat.setTranslationZ(view, listener.savedAlpha)
            }
            22 -> {
                val fragment = dispatch2 as LoginPhoneCallAuthFragment
                val button = o as AppCompatButton
                // The button is shown only if the fragment is still added when this runs.
                if (fragment.isAdded) {
                    button.visibility = View.VISIBLE
                }
            }
            23 -> {
                val fragment = dispatch2 as LoginPhoneCallAuthFragment
                val self = o as e_2
                val codeVerifier = fragment.codeVerifier
                val api = fragment.eventHandler
                val status = api.fetchVerificationStatus(api.buildGetRequest("/api/v1/access/phone-call-auth-status?codeVerifier="
                        + codeVerifier))
                val activity = fragment.activity
                // The status is passed on through runOnUiThread. It is dropped if the fragment no
                // longer has an activity.
                if (activity != null) {
                    activity.runOnUiThread(LoginAsyncTask(fragment, status, self, 7))
                }
            }
            else -> {
                // Every labelId without its own case reaches this branch.
                val trackingUrl = dispatch2 as String
                val activity = o as MultiDocWelcomeActivity
                var connection: HttpURLConnection? = null
                try {
                    connection = URL(trackingUrl).openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.setRequestProperty("Application-Id", "YOUR_APPLICATION_ID")
                    val token = (activity.navigator.prefsHolder as PrefsHolder).prefs.getString("access_token")
                    // The Authorization header is sent only for a non-blank token. An empty or
                    // whitespace-only token sends the request without it.
                    if (!token.isBlank()) {
                        connection.setRequestProperty("Authorization", "Bearer " + token)
                    }
                    // Reading responseCode sends the request and waits for the reply. The response
                    // body is never read.
                    connection.responseCode
                } catch (exception: Exception) {
                    // Tracking is best effort; failures are ignored.
                } finally {
                    connection?.disconnect()
                }
            }
        }
    }
}
