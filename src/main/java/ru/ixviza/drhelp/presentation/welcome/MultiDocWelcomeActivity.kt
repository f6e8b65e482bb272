/*
 * Acts as the entry activity for plain launches, push taps and links, and decides which URL, if
 * any, MainActivity opens first. It then starts MainActivity in a fresh task and finishes. With no
 * intent URI, it falls back to a calculatorAlias extra. A URI with an s parameter is resolved
 * through SettingsUseCase on a background thread, and a link to the app's own host passes straight
 * through. Each URI or alias is first reported by trackVisit.
 */
package ru.ixviza.drhelp.presentation.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.ixviza.drhelp.presentation.main.MainActivity
import app.domain.SettingsUseCase

@AndroidEntryPoint
class MultiDocWelcomeActivity : Hilt_MultiDocWelcomeActivity() {

    @Inject
    lateinit var settingsUseCase: SettingsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val uri = intent?.data
        var handled = false

        if (uri == null) {
            val extras = intent?.extras
            val alias = extras?.getString("calculatorAlias")

            if (!alias.isNullOrBlank()) {
                val calcUrl = "https://www.calchub.example/calculators/${alias}?source=push"
                val calcUri = calcUrl.toUri()
                trackVisit(calcUri)
                openMainActivity(calcUrl)
                handled = true
            }
        } else {
            trackVisit(uri)
            val externalId = uri.getQueryParameter("s")
            val host = uri.host?.lowercase().orEmpty()
            // The host is lowercased first, and this matches the bare domain or any subdomain; a
            // URI without a host gives an empty string, which matches neither.
            val isOwnHost = host == "calchub.example" || host.endsWith(".calchub.example")

            if (!externalId.isNullOrBlank()) {
                // Drop the "s" parameter from links to our own host
                val sanitizedUri = if (isOwnHost) {
                    // Example: s=42&tab=info becomes tab=info; when s is the only parameter, the
                    // result has no query at all.
                    val builder = uri.buildUpon().clearQuery()
                    uri.queryParameterNames.filter { it != "s" }.forEach { name ->
                        builder.appendQueryParameter(name, uri.getQueryParameter(name))
                    }
                    val built = builder.build()
                    val hasParams = built.queryParameterNames.isNotEmpty()
                    if (!hasParams) built.buildUpon().clearQuery().build() else built
                } else {
                    null
                }
                val targetUrl = sanitizedUri?.toString()
                // Foreign hosts give no targetUrl, so the calculator path found by external id is
                // opened, or no URL if the lookup yields null.
                val onResolved = { calculator: Calculator? ->
                    openMainActivity(targetUrl ?: calculator?.path)
                }
                // Because handled is set right away, the fallback below is skipped and
                // MainActivity starts only from the lookup callback.
                Thread {
                    settingsUseCase.getCalculatorByExternalId(externalId, onResolved)
                }.start()
                handled = true
            } else if (isOwnHost) {
                openMainActivity(uri.toString())
                handled = true
            }
        }

        if (handled) {
            return
        }
        // Reached with no URI and no alias, or with a foreign-host URI that has no s parameter.
        openMainActivity(null)
    }

    fun openMainActivity(url: String?) {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK replaces the existing task, and finish then removes this
            // activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            if (url != null) {
                putExtra("extra_initial_url", url)
            }
        }
        startActivity(mainIntent)
        finish()
    }

    private fun trackVisit(uri: Uri) {
        // The route is the path plus the raw query; for example, path /a with query k=v gives
        // /a?k=v. An empty route sends nothing.
        val route = buildString {
            append(uri.path.orEmpty())
            val query = uri.query
            if (!query.isNullOrEmpty()) {
                append("?")
                append(query)
            }
        }
        if (route.isEmpty()) {
            return
        }
        // A run or test reaches a stand-in by setting drhelp.tracking.url to its base URL.
        val trackingUrl = ((System.getProperty("drhelp.tracking.url") ?: "https://api2.medportal.example/") + "api/v1/tracking/nodes/visited")
            .toUri()
            .buildUpon()
            .appendQueryParameter("route", route)
            .build()
            .toString()
        val request = Request.Builder().url(trackingUrl).get().build()
        val client = OkHttpClient()
        // The GET runs on a new thread, and runCatching swallows network failures; use closes the
        // response without reading it.
        Thread {
            runCatching { client.newCall(request).execute().use { } }
        }.start()
    }
}
