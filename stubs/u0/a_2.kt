// Stand-in for Navigation's NavController.handleDeepLink lambdas (Navigation 2.4+, not in the 2.3.5 on the
// classpath) under their obfuscated holder u0.a_2: j sets the deep-link animations, k asks pop-up-to to save state,
// n walks to the parent graph, o to a graph's start destination; deepLinkSaveState is NavController's flag
// (true by default in the real library).
package u0

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.flow.a1_2
import app.flow.d_2

object a_2 {
    @JvmField
    var deepLinkSaveState = true

    @JvmField
    val j: (d_2) -> Unit = { anim ->
        anim.a = 0
        anim.b = 0
    }

    @JvmField
    val k: (a1_2) -> Unit = { popUpTo -> popUpTo.b = true }

    @JvmField
    val n: (NavDestination) -> NavDestination? = { it.parent }

    @JvmField
    val o: (NavDestination) -> NavDestination? = { (it as? NavGraph)?.let { graph -> graph.findNode(graph.startDestination) } }
}
