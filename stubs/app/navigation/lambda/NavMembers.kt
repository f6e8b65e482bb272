// Navigation members under the names app.navigation.lambda.NavLambda uses: NavGraph's findNode(id, searchParents),
// and the navOptions builders' fields by their DSL names (the builders are the stand-ins app.flow.d_2, a1_2 and m0_2).
package app.navigation.lambda

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/** The node with the id in this graph, else (when searchParents) in its parents. */
fun NavGraph.findNode(id: Int, searchParents: Boolean): NavDestination? =
    findNode(id) ?: if (searchParents) parent?.findNode(id, true) else null

var app.flow.d_2.enter: Int
    get() = a
    set(value) {
        a = value
    }

var app.flow.d_2.exit: Int
    get() = b
    set(value) {
        b = value
    }

var app.flow.a1_2.inclusive: Boolean
    get() = a
    set(value) {
        a = value
    }

var app.flow.m0_2.launchSingleTop: Boolean
    get() = b
    set(value) {
        b = value
    }
