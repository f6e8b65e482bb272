/*
 * Packs many unrelated single-argument callbacks into one class: kind picks the branch in invoke,
 * and target holds the object that branch works on, cast at use. A kind paired with the wrong
 * target or argument type fails with a ClassCastException at call time. Branches with no result
 * return Unit. Kinds 2, 5 and any other code without its own branch run the zip-entry path check.
 */
package callbacks

import app.calculators.DeferredActionRunnable
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.FragmentFactory
import app.logging.InAppUpdateManager
import calc.detail.DetailCalcFragment
import com.google.android.gms.internal.measurement.AppHelpers
import app.calculator.repository.DispatchHandler
import java.io.File
import java.util.zip.ZipEntry
import kotlin.jvm.internal.Lambda
import domain.TokenPair
import model.CalcGroup
import model.CalcInfo
import push.PushTokenRegistrar
import kotlin.reflect.jvm.internal.impl.types.Variance
import app.report.ReportErrorFragment
import screens.LoadedState
import screens.LoadingState
import screens.ScreenState
import norsanor.ui.NorsaNorFragment
import androidx.fragment.app.Fragment
import web.CookieCallback
import android.webkit.WebViewClient
import web.WebFragment

// One function object whose behaviour is selected by kind.
class SwitchFunction(val kind: Int, val target: Any) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Returns INVARIANT when v equals the variance of the target's type parameter, otherwise
     * returns v unchanged; for example, OUT against an OUT parameter gives INVARIANT.
     */
    fun coerceVariance(v: Variance): Variance = if (v == (target as TypeParameterProjections).typeParameter.variance) Variance.INVARIANT else v

    /**
     * The FragmentFactory argument is not used here; the fragment is built from target alone.
     */
    fun createFragment(p: FragmentFactory): Fragment = when (kind) {
        6 -> NorsaNorFragment.newInstance(target as CalcGroup)
        else -> DetailCalcFragment.newInstance(target as CalcInfo)
    }

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> coerceVariance(p1 as Variance)
        1 -> (target as Function0<*>).invoke()
        // Kind 3 returns the part of target covered by the range, end included; for example,
        // "abcdef" with 1..3 gives "bcd".
        3 -> (target as CharSequence).substring(p1 as IntRange)
        4 -> {
            (target as kotlinx.coroutines.sync.Semaphore).release()
            Unit
        }
        // Kind 6 builds a NorsaNorFragment; 7 and other kinds build a DetailCalcFragment.
        6 -> createFragment(p1 as FragmentFactory)
        7 -> createFragment(p1 as FragmentFactory)
        8 -> {
            p1 as Pair<*, *>
            val key = p1.first as String
            val authToken = p1.second as TokenPair

            target as WebFragment
            // Kind 8 prepares target's WebView and stores the three values of the pair's TokenPair
            // as cookies for the same domain. Only the last setCookie call carries a
            // CookieCallback, which is built from target and the pair's key.
            target.binding.webView.settings.javaScriptEnabled = true
            target.binding.webView.webViewClient = WebViewClient()
            val cookieManager = CookieManager.getInstance()
            cookieManager.acceptCookie()
            cookieManager.setCookie(".portal.example", "auth_token=" + authToken.authToken)
            cookieManager.setCookie(".portal.example", "refresh_token=" + authToken.refreshToken)
            cookieManager.setCookie(
                ".portal.example",
                "encryptedId=" + authToken.encryptedId,
                CookieCallback(target, key)
            )
            cookieManager.setAcceptThirdPartyCookies(target.binding.webView, true)
            Unit
        }
        9 -> {
            p1 as ScreenState

            // Only these two states change the screen; any other ScreenState leaves the views as
            // they are.
            when (p1) {
                is LoadedState -> {
                    target as ReportErrorFragment
                    target.binding.send.isEnabled = true
                    target.binding.scrollRoot.visibility = View.VISIBLE
                    target.binding.loader.visibility = View.GONE
                }
                is LoadingState -> {
                    target as ReportErrorFragment
                    target.binding.send.isEnabled = false
                    target.binding.scrollRoot.visibility = View.INVISIBLE
                    target.binding.loader.visibility = View.VISIBLE
                }
            }
            Unit
        }
        10 -> {
            val token = p1 as String
            target as PushTokenRegistrar
            // Only the first 20 characters of the token go to the log, while the full token is
            // stored and sent to the API.
            AppHelpers.logDebug("AppSystem", "FCM token: " + token.take(20) + "...", target.javaClass)
            target.preferences.putString("fcm_token", token)
            val body = mapOf("token" to token, "platform" to 2)
            target.api.registerToken(body)
                .subscribe(io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(DispatchHandler(5, target), DeferredActionRunnable(5, target)))
            Unit
        }
        11 -> {
            p1 as com.google.android.play.core.install.InstallState

            // Only status 11, which the log calls downloaded updates, reaches the listener, and
            // the listener is passed that same code.
            if (p1.installStatus() == 11) {
                target as InAppUpdateManager
                AppHelpers.logDebug("InAppUpdates", "Found downloaded updates", target.javaClass)
                target.listener.invoke(11)
            }
            Unit
        }
        else -> {
            p1 as ZipEntry
            // The entry name is appended to target and both paths are then canonicalised, so ".."
            // segments and symbolic links are resolved before the comparison.
            val file = File("${(target as File).absolutePath}${File.separator}${p1.name}")
            val basePath = target.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            val filePath = file.canonicalPath
            // The trailing separator keeps a sibling directory from passing. With target
            // /data/out, the entry ../outside becomes /data/outside, which fails the /data/out/
            // prefix and throws. A name that resolves to target itself is allowed.
            if (filePath != basePath && !filePath.startsWith(prefix)) {
                throw SecurityException("Zip entry is outside of the target directory: " + p1.name)
            }
            Pair(p1, file)
        }
    }
}
