package drawer

import android.app.Activity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Listens to the main drawer and runs onDrawerOpened each time it opens.
 */
class DrawerAttacher() : DrawerLayout.SimpleDrawerListener() {
    var onDrawerOpened: (() -> Unit)? = null

    /** The activity's drawer controller: an opened drawer clears the activity's focus. */
    constructor(activity: Activity) : this() {
        // currentFocus is null when nothing has focus, and then nothing happens.
        onDrawerOpened = { activity.currentFocus?.clearFocus() }
    }

    fun attach(drawerLayout: DrawerLayout) {
        drawerLayout.addDrawerListener(this)
    }

    override fun onDrawerOpened(drawerView: View) {
        // While onDrawerOpened is null, opening the drawer does nothing.
        onDrawerOpened?.invoke()
    }
}

typealias DrawerController = DrawerAttacher
