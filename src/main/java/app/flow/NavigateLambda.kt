/*
 * Receives a back-stack entry, records that navigation happened, and passes the destination, args
 * and entry to the controller with an empty list.
 */
package app.flow

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class NavigateLambda(
    @JvmField val navigated: Ref.BooleanRef,
    @JvmField val controller: NavController,
    @JvmField val destination: NavDestination,
    @JvmField val args: Bundle?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        val entry = it as NavBackStackEntry
        // The flag is set before the controller call, so it stays true even if that call throws.
        navigated.element = true
        controller.a(destination, args, entry, emptyList<Any?>())
        return Unit
    }
}
