package app.auth.tasks

import android.content.Intent
import android.provider.Settings
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import app.auth.AuthTokens
import app.auth.sim.TaskRunner
import app.flow.FlowLambda

import network.ActiveCall
import network.CallHolder
import network.CallbackHandler
import network.HttpResponse

import results.ErrorExtractor

import scheduling.UiUpdateRunnable

import intents.IntentHandler

import taskutils.TaskCompletionForwarder
import taskutils.TaskExecutors


import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executor

import org.json.JSONObject

import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource as TaskListener

class LoginAsyncTask : Runnable {

    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun run() {
        val kind = kind
        // Each kind unpacks first, second and third with its own casts, so a task built with the
        // wrong kind for its arguments fails here with a ClassCastException.
        if (kind == 7) {
            val loginPhoneCallAuthFragment = first as LoginPhoneCallAuthFragment
            val rawSafeItem = second
            val e2 = third as androidx.activity.e_2
            // A result that arrives after the fragment is detached, or after verification has
            // already started, is dropped so it can't start verification twice.
            if (loginPhoneCallAuthFragment.isAdded && !loginPhoneCallAuthFragment.verificationStarted) {
                val handler = loginPhoneCallAuthFragment.mainHandler
                // Any non-Failure result must be a Boolean; false means not verified yet, so e2 is
                // posted to check again in 2.5 seconds.
                if (ErrorExtractor.exceptionOrNull(rawSafeItem) == null) {
                    val isVerified = rawSafeItem as Boolean
                    if (isVerified) {
                        LoginPhoneCallAuthFragment.startVerification(
                            loginPhoneCallAuthFragment,
                            loginPhoneCallAuthFragment.codeVerifier,
                            false
                        )
                    } else {
                        handler.postDelayed(e2, 2500L)
                    }
                }
                // A failed status check is treated like "not verified yet" and retried on the same
                // 2.5 second delay, so polling stops only on success or when the fragment goes
                // away.
                val error = ErrorExtractor.exceptionOrNull(rawSafeItem)
                if (error != null) {
                    handler.postDelayed(e2, 2500L)
                }
            }
        } else if (kind == 8) {
            val loginPhoneCallAuthFragment2 = first as LoginPhoneCallAuthFragment
            val simCodeVerifier = second as String
            val taskRunner = third as TaskRunner
            val phoneAuthBottomSheetApiEventHandler = loginPhoneCallAuthFragment2.eventHandler
            // This is a blocking network call, so kind 8 must run off the main thread; only the
            // result is handed to the UI thread.
            val isVerifiedResult = phoneAuthBottomSheetApiEventHandler.fetchVerificationStatus(
                phoneAuthBottomSheetApiEventHandler.buildGetRequest(
                    "/api/v1/access/sim-push-auth-status?codeVerifier=$simCodeVerifier"
                )
            )
            val fragmentActivity = loginPhoneCallAuthFragment2.activity
            // If the fragment is no longer attached to an activity, the result is discarded and
            // nothing else is scheduled.
            if (fragmentActivity != null) {
                fragmentActivity.runOnUiThread(
                    UiUpdateRunnable(loginPhoneCallAuthFragment2, isVerifiedResult, simCodeVerifier, taskRunner, 2)
                )
            }
        } else if (kind == 6) {
            val loginPhoneCallAuthFragment3 = first as LoginPhoneCallAuthFragment
            val onLoginSuccess = second
            val textView = third as TextView?
            if (loginPhoneCallAuthFragment3.isAdded) {
                val handler2 = loginPhoneCallAuthFragment3.mainHandler
                // On success the tokens and device id are stored before the success text is shown,
                // so the runnable posted 500 ms later already sees them saved.
                if (ErrorExtractor.exceptionOrNull(onLoginSuccess) == null) {
                    val tokens = onLoginSuccess as AuthTokens
                    val deviceId = Settings.Secure.getString(
                        loginPhoneCallAuthFragment3.requireContext().contentResolver,
                        "android_id"
                    )
                    loginPhoneCallAuthFragment3.settingsUseCase!!.setAccessToken(tokens.accessToken)
                    loginPhoneCallAuthFragment3.settingsUseCase!!.setRefreshToken(tokens.refreshToken)
                    loginPhoneCallAuthFragment3.settingsUseCase!!.setDeviceId(deviceId)
                    textView?.setText(R.string.login_success)
                    handler2.postDelayed(androidx.activity.b_2(14, loginPhoneCallAuthFragment3), 500L)
                }
                // The Failure branch clears verificationStarted so the kind 7 polling guard lets a
                // new attempt through, and keeps the new runnable in callTimeoutRunnable.
                val error2 = ErrorExtractor.exceptionOrNull(onLoginSuccess)
                if (error2 != null) {
                    loginPhoneCallAuthFragment3.verificationStarted = false
                    loginPhoneCallAuthFragment3.callTimeoutRunnable = androidx.activity.e_2(22, loginPhoneCallAuthFragment3)
                    handler2.postDelayed(loginPhoneCallAuthFragment3.callTimeoutRunnable!!, 2500L)
                    Toast.makeText(
                        loginPhoneCallAuthFragment3.requireContext(),
                        ru.ixviza.drhelp.R.string.login_error_unknown,
                        0
                    ).show()
                }
            }
        } else if (kind == 5)  {
            val loginPhoneCallAuthFragment404 = first as LoginPhoneCallAuthFragment
            val appCompatButton = second as AppCompatButton
            val progressBar = third as ProgressBar
            val participantPhone404 = loginPhoneCallAuthFragment404.phoneNumber
            val parser404 = loginPhoneCallAuthFragment404.eventHandler
            val jsonBodyWithActivationCode =
                 JSONObject().put("mobilePhone", participantPhone404).put("text", "phone") .toString()
            // Also blocking; the reply goes to the UI thread through UiUpdateRunnable kind 1
            // together with the button and progress bar it updates.
            val responseWithActivationCode = parser404.fetchCodeVerifier(
                parser404.buildPostRequest("/api/v1/access/initiate-sim-push-auth", jsonBodyWithActivationCode, "YOUR_APPLICATION_ID")

            )
            val fragmentActivity = loginPhoneCallAuthFragment404.activity
            fragmentActivity?.runOnUiThread(
                UiUpdateRunnable(responseWithActivationCode, loginPhoneCallAuthFragment404, appCompatButton, progressBar, 1)
            )

        } else if (kind == 4) {
            val callHolder = first as CallHolder
            val callbackHandler = second as CallbackHandler
            callbackHandler.onFailure(callHolder.call as ActiveCall, third as Throwable)
        } else if (kind == 3) {
            val callHolder2 = first as CallHolder
            val callbackHandler2 = second as CallbackHandler
            val httpResponse = third as HttpResponse
            val call = callHolder2.call as ActiveCall
            // A call canceled before its response is delivered is reported as a failure with
            // IOException("Canceled"), so the callback gets exactly one of onFailure or
            // onResponse.
            if (call.delegate.isCanceled()) {
                callbackHandler2.onFailure(call, IOException("Canceled"))
            } else {
                callbackHandler2.onResponse(call, httpResponse)
            }
        } else if (kind == 2) {
            val intentHandler = first as IntentHandler
            val intent = second as Intent
            val taskListener = third as TaskListener<Any?>
            try {
                intentHandler.handleIntent(intent)
            } finally {
                taskListener.setResult(null)
            }
        } else if (kind == 1) {
            val callable = first as Callable<*>
            val executor = second as Executor
            val taskListener = third as TaskListener<Any?>
            val executorService = TaskExecutors.executorService
            try {
                // Both a throwing callable and a result that isn't a Task end in setException;
                // otherwise the outcome is forwarded once the returned task completes on executor.
                val task = callable.call() as Task<Any?>
                task.continueWith(executor, TaskCompletionForwarder(1, taskListener))
            } catch (e: Exception) {
                taskListener.setException(e)
            }
        } else if (kind == 0) {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        } else {
            // Any other kind, including 9 from the secondary constructor, logs in with an auth
            // code over a blocking HTTP call, so it must run off the main thread.
            val loginActivity = first as MultiDocWelcomeActivity
            val authCode = second as String
            val completion = third as (Any?) -> Any?
            try {
                val url = URL("https://id.service.example/api/v2/auth/login-by-code")
                val deviceId = Settings.Secure.getString(loginActivity.contentResolver, "android_id")

                val body = JSONObject()
                body.put("code", authCode)
                body.put("deviceId", deviceId)

                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("Application-Id", "YOUR_APPLICATION_ID")
                connection.doOutput = true

                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }

                val responseCode = connection.responseCode
                // Only 2xx responses are read; any other status, a missing or empty accessToken,
                // or any exception yields completion(false), so the callback always runs once.
                if (responseCode in 200..299) {
                    val responseMessage = InputStreamReader(connection.inputStream, Charsets.UTF_8).buffered(8 * 1024).use { it.readText() }
                    connection.disconnect()
                    val json = JSONObject(responseMessage)
                    val accessToken = json.optString("accessToken", "")
                    val refreshToken = json.optString("refreshToken", "")
                    // The refresh token may be stored as an empty string when the response omits
                    // it, because the check covers only the access token.
                    if (accessToken.isNotEmpty()) {
                        loginActivity.navigator.setAccessToken(accessToken)
                        loginActivity.navigator.setRefreshToken(refreshToken)
                        loginActivity.navigator.setDeviceId(deviceId)
                        completion.invoke(true)
                    } else {
                        completion.invoke(false)
                    }
                } else {
                    connection.disconnect()
                    completion.invoke(false)
                }
            } catch (e: Exception) {
                completion.invoke(false)
            }
        }
    }

    /**
     * The argument order differs from the primary constructor: the code comes second and the
     * completion third, matching how the default branch reads them.
     */
    constructor(
        loginActivity: MultiDocWelcomeActivity,
        completion: FlowLambda,
        authCode: String
    ) : this(loginActivity, authCode, completion, 9)
}
