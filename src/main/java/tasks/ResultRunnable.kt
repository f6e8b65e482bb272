package tasks

import android.content.Intent
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity

/**
 * Runs on the UI thread once the login by code has finished (app.flow.FlowLambda kind 12): the main screen opens at
 * the link's url either way; after a failed login the user simply stays signed out.
 */
class ResultRunnable(
    private val loggedIn: Boolean,
    private val activity: MultiDocWelcomeActivity,
    private val url: String,
) : Runnable {
    override fun run() {
        val mainIntent = Intent(activity, MainActivity::class.java).apply {
            // Clearing the task leaves the main screen as the only activity, so going back does
            // not return to the welcome screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("extra_initial_url", url)
        }
        activity.startActivity(mainIntent)
        activity.finish()
    }
}
