// Stand-in for Navigation's NavControllerNavigatorState (not in the Navigation 2.3.5 on the classpath) under its
// obfuscated name app.flow.o_2: e is its pop's super call (pop the entry and those above it), which 2.3.5's
// NavController.popBackStack does.
package app.flow

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class o_2(@JvmField val controller: NavController) {
    companion object {
        @JvmStatic
        fun e(state: o_2, entry: NavBackStackEntry, saveState: Boolean) {
            // Ignores saveState, which the real state's pop honours.
            state.controller.popBackStack(entry.destination.id, true)
        }
    }
}
