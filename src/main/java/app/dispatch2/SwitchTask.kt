/*
 * Runs one of many unrelated small jobs on a background or main thread, picked by the integer kind
 * given at construction and applied to the owner and arg objects. The single run method is a
 * switch: each branch casts owner and arg to the types that kind expects and then does its work.
 * Some branches complete futures or task sources, some hand results back to the UI thread, and
 * some update shared state under a lock. Any kind without its own branch falls through to a
 * tracking HTTP POST.
 */
package app.dispatch2

import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.tasks.TaskCompletionSource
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
import androidx.activity.SwitchRunnable
import androidx.appcompat.widget.AppCompatButton
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import callbacks.FutureCompleter
import android.app.job.JobService
import com.google.android.gms.internal.measurement.d1_2
import com.google.firebase.messaging.FirebaseMessaging
import components.LazyProvider
import components.ProviderSet
import com.google.common.util.concurrent.ListenableFuture
import constraints.StateTracker
import controllers.ConstraintListener
import delivery.SendPriority
import dialogs.FadeAnimationListener
import executors.DelegatingFuture
import executors.PriorityThreadFactory
import foreground.ForegroundInfoTask
import futures.CancelledState
import androidx.work.impl.utils.futures.SettableFuture
import javax.inject.Provider
import messaging.Client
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
import userx.Preconditions
import utils.StringUtils
import androidx.core.view.ViewCompat
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runnable that performs one of several small tasks, chosen by [kind],
 * on the two objects it was created with.
 */
class SwitchTask(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?
) : Runnable {

    /**
     * Each branch casts owner and arg without checking, so a SwitchTask built with a kind whose
     * expected types differ from the objects passed fails here with ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (owner as ResourcesCompat.FontCallback).onFontRetrieved(arg as Typeface)
            }
            // The violation is logged and then rethrown, so the thread running this task ends with
            // that exception.
            2 -> {
                val fragmentName = owner as String?
                val violation = arg as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation)
                throw violation
            }
            // The owner is cast only to check its type; just the context is used.
            3 -> {
                owner as ProfileInstallerInitializer
                val context = arg as Context
                // From API 28 the handler comes from Handler.createAsync on the main looper.
                // Earlier releases use a plain main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(Looper.getMainLooper())
                        else Handler(Looper.getMainLooper())
                // Delay the profile write by five seconds plus a random jitter of up to one second.
                val jitter = Random().nextInt(Math.max(1000, 1))
                // nextInt(1000) returns 0 to 999, so the write runs between 5000 and 5999 ms after
                // posting; for example, a jitter of 420 gives a 5420 ms delay.
                handler.postDelayed({ ProfileInstaller.writeProfile(context) }, (jitter + 5000).toLong())
            }
            // Notifies registered observers that the given tables changed.
            4 -> {
                val client = owner as InvalidationClient
                val tables = arg as Array<String>
                val tracker = client.tracker
                // Each observer gets the same copy of the array, not the caller's array.
                val tablesCopy = Arrays.copyOf(tables, tables.size)
                // Holding the map's lock keeps observers from being added or removed during the
                // loop.
                synchronized(tracker.observerMap) {
                    for ((observer, wrapper) in tracker.observerMap) {
                        // Observers whose kind is 0 are skipped; every other kind gets
                        // notifyTables.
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
                val command = owner as Runnable
                val executor = arg as QueuedExecutor
                // The finally block makes the executor move on to its next queued command even
                // when this one throws; the exception still reaches the caller.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            6 -> {
                val wrapper = owner as ThreadContextElementWrapper
                val future = arg as ListenableFuture<*>
                // If the wrapper's result future is already in the cancelled state, the future
                // passed in is cancelled too, with interruption allowed.
                if (wrapper.resultFuture.value is CancelledState) {
                    future.cancel(true)
                }
            }
            7 -> {
                val listeners = owner as List<ConstraintListener>
                val tracker = arg as StateTracker
                // The tracker's state is read again for each listener, so a state change during
                // the loop can reach later listeners only.
                for (listener in listeners) {
                    val state = tracker.currentState
                    listener.currentValue = state
                    listener.updateCallback(listener.callback, state)
                }
            }
            8 -> {
                val task = owner as ForegroundInfoTask
                val result = arg as SettableFuture<Any?>
                // The result future follows the worker's foreground-info future unless the task's
                // own future was already cancelled, in which case the result is cancelled instead.
                if (task.future.value !is CancelledState) {
                    result.setFuture(task.worker.getForegroundInfoAsync())
                } else {
                    result.cancel(true)
                }
            }
            9 -> {
                val worker = owner as ConstraintTrackingWorker
                val innerFuture = arg as ListenableFuture<*>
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
            // Passing false tells the job scheduler that this job does not need to be rescheduled.
            10 -> {
                (owner as JobService).jobFinished(arg as JobParameters, false)
            }
            11 -> {
                val holder = owner as SurfaceTextureHolder
                val texture = arg as SurfaceTexture
                // The old texture and surface are saved before the holder is pointed at the new
                // ones, so they can be released afterwards.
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
                // Old objects are released only after the holder refers to the new texture and
                // surface, so the holder never points at a released one.
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            12 -> {
                val provider = owner as LazyProvider
                val value = arg as Provider<*>
                // A second call finds a delegate other than EMPTY and throws before any state
                // changes.
                if (provider.delegate !== LazyProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared, and the delegate is set, inside one
                // lock, so a handler registered at the same time is either returned here or sees
                // the new delegate.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    pending
                }
                // The handler is called outside the lock.
                handler.handle(value)
            }
            13 -> {
                val set = owner as ProviderSet
                val provider = arg as Provider<*>
                var element: Any? = provider
                // Until values exists, the provider itself is stored in providers. After that, the
                // provider is resolved right away and its instance goes into values. Adding an
                // element already in the set leaves the set unchanged.
                synchronized(set) {
                    val target: MutableSet<Any?>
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
                val factory = owner as PriorityThreadFactory
                val runnable = arg as Runnable
                // Priority and StrictMode policy are applied to the current thread before the
                // runnable starts, so they hold for everything it runs.
                Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            16 -> {
                val callable = owner as Callable<*>
                val completer = arg as FutureCompleter
                // Any Exception from the callable completes the future with that exception; Errors
                // are not caught and propagate.
                try {
                    val result = callable.call()
                    (completer.future as DelegatingFuture).set(result)
                } catch (exception: Exception) {
                    (completer.future as DelegatingFuture).setException(exception)
                }
            }
            17 -> {
                val sender = owner as ReportSender
                val latch = arg as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    // A high-priority upload is forced only for DefaultTransport. Any other
                    // transport only produces a warning, and only when that log level is enabled.
                    if (transport is DefaultTransport) {
                        val sendContext = transport.context.withPriority(priority)
                        TransportHost.getInstance().uploader.upload(sendContext, 1)
                    } else {
                        val tag = Preconditions.buildLogTag("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (sqlException: SQLException) {
                    // Ignored: the latch is released either way.
                }
                // Waiters on the latch are released whether the upload ran or failed with
                // SQLException.
                latch.countDown()
            }
            18 -> {
                owner as d1_2
                d1_2.a(arg as Intent)
            }
            19 -> {
                val messaging = owner as FirebaseMessaging
                val listener = arg as TaskCompletionSource<Any?>
                try {
                    // Failures are reported through setException instead of being thrown.
                    listener.setResult(com.google.android.gms.tasks.Tasks.await(messaging.token))
                } catch (exception: Exception) {
                    listener.setException(exception)
                }
            }
            20 -> {
                val client = owner as Client
                val listener = arg as TaskCompletionSource<Any?>
                try {
                    // The client's result, or any Exception it throws, completes the task source.
                    listener.setResult(client.execute())
                } catch (exception: Exception) {
                    listener.setException(exception)
                }
            }
            21 -> {
                val view = owner as View
                val listener = arg as FadeAnimationListener
                ViewCompat.setTranslationZ(view, listener.savedAlpha)
            }
            22 -> {
                val fragment = owner as LoginPhoneCallAuthFragment
                val button = arg as AppCompatButton
                // The button is shown only while the fragment is still added, because this may run
                // after the fragment has been removed.
                if (fragment.isAdded) {
                    button.visibility = View.VISIBLE
                }
            }
            23 -> {
                val fragment = owner as LoginPhoneCallAuthFragment
                val self = arg as SwitchRunnable
                // The status request runs on the thread executing this task; only the follow-up
                // work moves to the UI thread.
                val codeVerifier = fragment.codeVerifier
                val api = fragment.authApi
                val status = api.fetchVerificationStatus(api.buildGetRequest("/api/v1/access/phone-call-auth-status?codeVerifier="
                        + codeVerifier))
                // If the fragment is no longer attached, activity is null and the fetched status
                // is dropped.
                val activity = fragment.activity
                if (activity != null) {
                    // The status and this runnable are passed on to a LoginAsyncTask of kind 7,
                    // which runs on the UI thread.
                    activity.runOnUiThread(LoginAsyncTask(fragment, status, self, 7))
                }
            }
            else -> {
                // Every kind without its own case reaches this branch.
                val trackingUrl = owner as String
                // For example, kinds 1 and 14, and any value below 0 or above 23, reach this
                // branch.
                val activity = arg as MultiDocWelcomeActivity
                var connection: HttpURLConnection? = null
                try {
                    connection = URL(trackingUrl).openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.setRequestProperty("Application-Id", "YOUR_APPLICATION_ID")
                    val token = (activity.settingsUseCase.prefsHolder as PrefsHolder).prefs.getString("access_token")
                    // A blank token sends the request without an Authorization header.
                    if (!token.isBlank()) {
                        connection.setRequestProperty("Authorization", "Bearer " + token)
                    }
                    // Reading the response code sends the request and waits for the reply; the
                    // value itself is not used.
                    connection.responseCode
                } catch (exception: Exception) {
                    // Tracking is best effort; failures are ignored.
                } finally {
                    // The connection is closed on success or failure; it stays null if opening it
                    // failed.
                    connection?.disconnect()
                }
            }
        }
    }
}
