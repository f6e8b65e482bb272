/*
 * Handles one untyped callback argument for the main activity, with the branch fixed by the kind
 * given at construction. Kind 0 handles a tapped drawer entry, kind 1 shows an alert as a message
 * dialog, kind 2 opens a URL in a custom tab with a browser fallback, kind 3 shows the string as a
 * short toast, and any other kind replaces the drawer adapter's items. Kinds 2 and 3 both go
 * through handleLinkOrMessage, which reads kind again to choose between opening and toasting.
 * invoke always returns Unit.
 */
package app.main.callbacks

import alerts.AlertMessage
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import dialogs.MessageDialogFragment
import navigation.Screens
import navigation.TextIconModel as DrawerItem
import events.EventUtils
import kotlin.jvm.internal.Lambda
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainActivity

class MainActivityCallback(
    val activity: MainActivity,
    val kind: Int,
) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Fails with ClassCastException if kind 0 is given anything but a drawer item.
                val option = p1 as DrawerItem
                val model = activity.viewModel
                // The choice closes the drawer.
                model.onDrawerItemSelected(option)
                // Drawer entries 1..3 open links, 0 and 4 switch screens
                when (option.ordinal) {
                    // An ordinal outside 0..4 matches no case, so only onDrawerItemSelected takes
                    // effect.
                    0 -> model.router.navigateTo(Screens.favorites)
                    1 -> {
                        // Links are not opened here; they are posted to the view model's
                        // openLinkEvent for whatever observes it.
                        val contactsDrawerLink = "https://about.vendor.example/contacts"
                        EventUtils.post(
                            model.openLinkEvent,
                            contactsDrawerLink,
                        )
                    }
                    2 -> {
                        val aboutDrawerLink = "https://about.vendor.example/"
                        EventUtils.post(
                            model.openLinkEvent,
                            aboutDrawerLink,
                        )
                    }
                    3 -> {
                        val termsDrawerLink = "https://about.vendor.example/terms"
                        EventUtils.post(
                            model.openLinkEvent,
                            termsDrawerLink,
                        )
                    }
                    4 -> model.router.navigateTo(Screens.settings)
                }
            }
            1 -> {
                val alert = p1 as AlertMessage
                // The dialog takes the alert's title and text, with OK and Cancel labels read from
                // string resources.
                val message = MessageDialogFragment.createDefault(
                    alert.title,
                    alert.text,
                    activity.getString(R.string.action_ok),
                    activity.getString(R.string.action_cancel),
                )
                // Shown with a null tag, so the dialog cannot be looked up later by tag.
                message.show(activity.supportFragmentManager, null)
            }
            // Kinds 2 and 3 both hand the string on; handleLinkOrMessage checks kind again to
            // decide whether it is opened or toasted.
            2 -> {
                val url = p1 as String
                handleLinkOrMessage(url)
            }
            3 -> {
                val url = p1 as String
                handleLinkOrMessage(url)
            }
            else -> {
                // At runtime the cast only checks for a List; element types are not checked here.
                @Suppress("UNCHECKED_CAST")
                val drawerItems = p1 as List<DrawerItem>
                val holder = activity.drawerAdapter.value
                // Clearing and then adding refills the list the adapter already holds instead of
                // swapping in a new list.
                holder.items.apply {
                    clear()
                    addAll(drawerItems)
                }
                // A full data-set change is signalled because every row may have changed.
                holder.notifyDataSetChanged()
            }
        }

        return Unit
    }

    /**
     * Only kind 2 opens the URL; kind 3, or any other kind that reaches here, shows the string as
     * a short toast.
     */
    fun handleLinkOrMessage(url: String) {
        when (kind) {
            2 -> {
                // Parsed once so the custom tab and the fallback intent open the same URI.
                val uri = Uri.parse(url)
                try {
                    // The tab's toolbar takes the app's primary color.
                    val colorScheme = CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(activity, R.color.primary))
                        .build()
                    // Start animations play as the tab opens and exit animations as it closes.
                    val builder = CustomTabsIntent.Builder()
                        .setDefaultColorSchemeParams(colorScheme)
                        .setStartAnimations(
                            activity,
                            R.anim.rise_in,
                            R.anim.rise_back_out,
                        )
                        .setExitAnimations(
                            activity,
                            R.anim.rise_back_in,
                            R.anim.rise_out,
                        )
                        .setShowTitle(true)
                        .build()
                    // On ActivityNotFoundException the catch below retries with a plain view
                    // intent.
                    builder.launchUrl(
                        activity,
                        uri,
                    )
                } catch (ex: ActivityNotFoundException) {
                    // Нет приложения для Chrome вкладок
                    try {
                        // The fallback asks any app that handles ACTION_VIEW to show the URI,
                        // using the same opening animation as the tab.
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        val bundle = ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            R.anim.rise_in,
                            R.anim.rise_back_out,
                        ).toBundle()
                        // If this also finds no activity, the exception is swallowed and nothing
                        // is opened, with no message to the user.
                        ContextCompat.startActivity(activity, intent, bundle)
                    } catch (ex: ActivityNotFoundException) {
                        // Нет приложения для браузера
                    }
                }
            }
            else -> {
                // The whole string is used as the toast text.
                Toast.makeText(
                    activity,
                    url,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
