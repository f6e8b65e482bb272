/*
 * Bundles several small jobs into one Runnable: the integer kind picks a branch in run, and first,
 * second and third are cast to whatever that branch expects, so the constructor arguments must
 * match the kind. Branches 5 and 8 call the auth API synchronously on the current thread, then
 * hand the result to UiUpdateRunnable on the activity's UI thread. Branches 6 and 7 act on a token
 * or status result through the fragment's main handler, posting retries 2.5 seconds later. Kinds 1
 * to 4 pass tasks and HTTP results on to callbacks, and any other kind logs in with a code and
 * stores the returned tokens.
 */
package app.auth.tasks

import android.content.Intent
import android.provider.Settings
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import app.auth.AuthTokens
import app.auth.sim.SimPushStatusPoll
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
import com.google.android.gms.tasks.TaskCompletionSource

class LoginAsyncTask : Runnable {

    /**
     * Picks the branch in run; values 0 to 8 have their own branches, and any other value, such as
     * the 9 from the secondary constructor, falls to the code-login branch.
     */
    @JvmField
    val kind: Int
    /**
     * The three payload slots carry no fixed type; each branch casts them, so a wrong pairing of
     * kind and arguments fails with a ClassCastException only when run is called.
     */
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
        if (kind == 7) {
            val fragment = first as LoginPhoneCallAuthFragment
            val statusResult = second
            val statusPoll = third as androidx.activity.SwitchRunnable
            // Does nothing once the fragment is detached or verification has already started, so
            // no further poll is posted and the polling loop ends there.
            if (fragment.isAdded && !fragment.verificationStarted) {
                val handler = fragment.mainHandler
                // Any non-Failure result must be a Boolean; false means not verified yet, so statusPoll is
                // posted to check again in 2.5 seconds.
                if (ErrorExtractor.exceptionOrNull(statusResult) == null) {
                    val isVerified = statusResult as Boolean
                    if (isVerified) {
                        LoginPhoneCallAuthFragment.startVerification(
                            fragment,
                            fragment.codeVerifier,
                            false
                        )
                    } else {
                        handler.postDelayed(statusPoll, 2500L)
                    }
                }
                // Exactly one of the two checks matches, because a result either carries an
                // exception or is the Boolean handled above; on a failure the poll is simply
                // retried after the same 2.5 seconds.
                val error = ErrorExtractor.exceptionOrNull(statusResult)
                if (error != null) {
                    handler.postDelayed(statusPoll, 2500L)
                }
            }
        } else if (kind == 8) {
            val fragment = first as LoginPhoneCallAuthFragment
            val simCodeVerifier = second as String
            val statusPoll = third as SimPushStatusPoll
            val api = fragment.authApi
            // This request blocks, so this kind must run off the main thread; the code verifier
            // goes into the query string as is, without encoding.
            val isVerifiedResult = api.fetchVerificationStatus(
                api.buildGetRequest(
                    "/api/v1/access/sim-push-auth-status?codeVerifier=$simCodeVerifier"
                )
            )
            // A null activity means the fragment is no longer attached, so the result is dropped
            // and the poll is not carried on.
            val fragmentActivity = fragment.activity
            if (fragmentActivity != null) {
                fragmentActivity.runOnUiThread(
                    UiUpdateRunnable(fragment, isVerifiedResult, simCodeVerifier, statusPoll, 2)
                )
            }
        } else if (kind == 6) {
            val fragment = first as LoginPhoneCallAuthFragment
            val tokensResult = second
            val statusView = third as TextView?
            if (fragment.isAdded) {
                val handler = fragment.mainHandler
                if (ErrorExtractor.exceptionOrNull(tokensResult) == null) {
                    val tokens = tokensResult as AuthTokens
                    val deviceId = Settings.Secure.getString(
                        fragment.requireContext().contentResolver,
                        "android_id"
                    )
                    // The !! calls throw if settingsUseCase is null; the tokens and the device ID
                    // from secure settings are stored before the success text is shown and the 500
                    // ms delayed runnable is posted.
                    fragment.settingsUseCase!!.setAccessToken(tokens.accessToken)
                    fragment.settingsUseCase!!.setRefreshToken(tokens.refreshToken)
                    fragment.settingsUseCase!!.setDeviceId(deviceId)
                    statusView?.setText(R.string.login_success)
                    handler.postDelayed(androidx.activity.FinishActivityRunnable(14, fragment), 500L)
                }
                val error = ErrorExtractor.exceptionOrNull(tokensResult)
                if (error != null) {
                    // Clearing verificationStarted lets the status poll in kind 7 start
                    // verification again, and the new callTimeoutRunnable is kept on the fragment
                    // so other code can reach it.
                    fragment.verificationStarted = false
                    fragment.callTimeoutRunnable = androidx.activity.SwitchRunnable(22, fragment)
                    handler.postDelayed(fragment.callTimeoutRunnable!!, 2500L)
                    Toast.makeText(
                        fragment.requireContext(),
                        ru.ixviza.drhelp.R.string.login_error_unknown,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (kind == 5)  {
            val fragment = first as LoginPhoneCallAuthFragment
            val appCompatButton = second as AppCompatButton
            val progressBar = third as ProgressBar
            val phone = fragment.phoneNumber
            val api = fragment.authApi
            // Builds a body such as {"mobilePhone":"+71234567890","text":"phone"} from the
            // fragment's phone number.
            val body =
                 JSONObject().put("mobilePhone", phone).put("text", "phone") .toString()
            // This request blocks as well; whether it succeeds or fails, the result goes to
            // UiUpdateRunnable, but only while the fragment still has an activity.
            val codeVerifierResult = api.fetchCodeVerifier(
                api.buildPostRequest("/api/v1/access/initiate-sim-push-auth", body, "YOUR_APPLICATION_ID")

            )
            val fragmentActivity = fragment.activity
            fragmentActivity?.runOnUiThread(
                UiUpdateRunnable(codeVerifierResult, fragment, appCompatButton, progressBar, 1)
            )

        } else if (kind == 4) {
            val callHolder = first as CallHolder
            val callbackHandler = second as CallbackHandler
            callbackHandler.onFailure(callHolder.call as ActiveCall, third as Throwable)
        } else if (kind == 3) {
            val callHolder = first as CallHolder
            val callbackHandler = second as CallbackHandler
            val httpResponse = third as HttpResponse
            val call = callHolder.call as ActiveCall
            // A call cancelled before its response is handled is reported through onFailure with
            // an IOException("Canceled") instead of onResponse.
            if (call.delegate.isCanceled()) {
                callbackHandler.onFailure(call, IOException("Canceled"))
            } else {
                callbackHandler.onResponse(call, httpResponse)
            }
        } else if (kind == 2) {
            val intentHandler = first as IntentHandler
            val intent = second as Intent
            val taskSource = third as TaskCompletionSource<Any?>
            try {
                intentHandler.handleIntent(intent)
            } finally {
                // The task completes with null even if handleIntent throws; that exception then
                // still leaves run after the result is set.
                taskSource.setResult(null)
            }
        } else if (kind == 1) {
            val callable = first as Callable<*>
            val executor = second as Executor
            val taskSource = third as TaskCompletionSource<Any?>
            val executorService = TaskExecutors.executorService
            try {
                // The callable must return a Task; when it completes, TaskCompletionForwarder runs
                // on the given executor, while an exception from call or from the cast fails
                // taskSource at once.
                val task = callable.call() as Task<Any?>
                task.continueWith(executor, TaskCompletionForwarder(1, taskSource))
            } catch (e: Exception) {
                taskSource.setException(e)
            }
        } else if (kind == 0) {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        } else {
            val welcomeActivity = first as MultiDocWelcomeActivity
            val authCode = second as String
            // The secondary constructor passes a FlowLambda here, and it is invoked as a
            // one-argument function with true or false.
            val completion = third as (Any?) -> Any?
            try {
                val url = URL("https://id.service.example/api/v2/auth/login-by-code")
                val deviceId = Settings.Secure.getString(welcomeActivity.contentResolver, "android_id")

                val body = JSONObject()
                body.put("code", authCode)
                body.put("deviceId", deviceId)

                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("Application-Id", "YOUR_APPLICATION_ID")
                connection.doOutput = true

                // use closes the output stream after the UTF-8 JSON body with code and deviceId is
                // written, before the response code is read.
                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }

                val responseCode = connection.responseCode
                // Only status codes 200 to 299 read the body; any other code, for example 401,
                // disconnects and reports false without reading it.
                if (responseCode in 200..299) {
                    val responseMessage = InputStreamReader(connection.inputStream, Charsets.UTF_8).buffered(8 * 1024).use { it.readText() }
                    connection.disconnect()
                    val json = JSONObject(responseMessage)
                    val accessToken = json.optString("accessToken", "")
                    val refreshToken = json.optString("refreshToken", "")
                    // optString gives an empty string for a missing key, so a 2xx response without
                    // accessToken reports false, while a missing refreshToken is still stored as
                    // an empty string.
                    if (accessToken.isNotEmpty()) {
                        welcomeActivity.settingsUseCase.setAccessToken(accessToken)
                        welcomeActivity.settingsUseCase.setRefreshToken(refreshToken)
                        welcomeActivity.settingsUseCase.setDeviceId(deviceId)
                        completion.invoke(true)
                    } else {
                        completion.invoke(false)
                    }
                } else {
                    connection.disconnect()
                    completion.invoke(false)
                }
            } catch (e: Exception) {
                // Any exception, including malformed JSON, reports false; if the completion itself
                // throws after true, it is called a second time with false.
                completion.invoke(false)
            }
        }
    }

    /**
     * Reorders the arguments so that authCode becomes second and completion third, matching the
     * casts in the default branch of run.
     */
    constructor(
        welcomeActivity: MultiDocWelcomeActivity,
        completion: FlowLambda,
        authCode: String
    ) : this(welcomeActivity, authCode, completion, 9)
}
