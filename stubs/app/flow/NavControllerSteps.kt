// Navigation 2.4's private NavController steps under their obfuscated names, which app.flow's navigate lambdas call:
// a is addEntryToBackStack, i is popEntryFromBackStack. The Navigation 2.3.5 on the classpath has neither step; its
// navigate and popBackStack do that work, so each hands on to them.
package app.flow

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Entry and extras are ignored: navigate makes its own entry, where addEntryToBackStack pushes the
 * given one.
 */
fun NavController.a(destination: NavDestination, args: Bundle?, entry: NavBackStackEntry, extras: List<*>) {
    navigate(destination.id, args)
}

fun NavController.i(entry: NavBackStackEntry, saveState: Boolean, savedState: ArrayDeque<Any?>) {
    popBackStack(entry.destination.id, true)
}
