/*
 * Supplies one of an activity's view-model pieces on demand, chosen by kind: 0 yields the default
 * view-model factory, any other kind the view-model store.
 */
package app.main.callbacks

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class ComponentStoreProvider(
    val owner: ComponentActivity,
    val kind: Int,
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                owner.defaultViewModelProviderFactory
            }
            else -> {
                owner.viewModelStore
            }
        }
    }
}
