package screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.evbeza.dnrlogin.ui.activity.LoginActivity
import com.evbeza.dnrlogin.ui.activity.RulesActivity

/**
 * The welcome screen's taps, told apart by code: 0 sign in by SMS, 1 and 4 the rules, 2 about us,
 * 3 for clients, 5 feedback, 6 the English site.
 */
class WelcomeClickListener(
    private val activity: Activity,
    private val code: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 0 to 5 are matched here. Any other code, 6 included, opens the English site.
        when (code) {
            0 -> activity.startActivity(Intent(activity, LoginActivity::class.java))
            1, 4 -> activity.startActivity(Intent(activity, RulesActivity::class.java))
            2 -> openLink("https://about.vendor.example/")
            3 -> openLink("https://info.portal.example/")
            5 -> openLink("https://about.vendor.example/contacts")
            else -> openLink("https://about.vendor.example/en")
        }
    }

    private fun openLink(url: String) {
        try {
            // With no app to handle the link, the tap does nothing instead of crashing.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // Нет приложения для браузера
        }
    }
}
