package app.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The login module's support contacts: a WhatsApp chat with the support phone, or the support
 * chat in Viber. A messenger that is not installed leaves the tap unanswered.
 */
object ContactLauncher {
    @JvmStatic
    fun openContact(context: Context?, phone: String) =
        open(context, "com.whatsapp", Uri.parse("https://wa.me/$phone"))

    @JvmStatic
    fun openAlternateContact(context: Context?, chatName: String) =
        open(context, "com.viber.voip", Uri.parse("viber://pa?chatURI=$chatName"))

    private fun open(context: Context?, app: String, contact: Uri) {
        // A null context turns the call into a no-op.
        context ?: return
        // Starting an intent pinned to a package that is not installed throws
        // ActivityNotFoundException, so a missing messenger returns here first.
        if (context.packageManager.getLaunchIntentForPackage(app) == null) return
        context.startActivity(Intent(Intent.ACTION_VIEW, contact).setPackage(app))
    }
}
