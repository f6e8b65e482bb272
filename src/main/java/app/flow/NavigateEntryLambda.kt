/*
 * Two one-argument callbacks share this class, picked by switchingField. Branch 0 marks two flags
 * and passes a back-stack entry to the NavController; the other branch reads a type constructor's
 * declaration descriptor and returns null.
 */
package app.flow

import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class NavigateEntryLambda(
    @JvmField val previousState: Any?,
    @JvmField val currentState: Any?,
    @JvmField val navController: Any?,
    @JvmField val saveState: Boolean,
    @JvmField val savedState: Any?,
    @JvmField val switchingField: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (switchingField) {
            0 -> {
                // Both flags are set before the controller call, which gets the entry, saveState
                // and the saved-state deque.
                val entry = p1 as NavBackStackEntry
                (previousState as Ref.BooleanRef).element = true
                (currentState as Ref.BooleanRef).element = true
                (navController as NavController).i(entry, saveState, savedState as ArrayDeque<Any?>)
                return Unit
            }
            else -> {
                p1 as kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
                (previousState as kotlin.reflect.jvm.internal.impl.types.TypeConstructor).getDeclarationDescriptor()
                return null
            }
        }
    }
}
