@file:JvmName("ViewBindingDelegates")

package extensions

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of a fragment's view: a data binding layout's binding (the one its root tag
 * names), else one made with the binding class's (View) constructor. It is made again when the
 * fragment's view is re-created.
 */
inline fun <reified T : Any> Fragment.viewBinding(): ReadOnlyProperty<Fragment, T> =
    FragmentViewBinding { view -> bindView(view, T::class.java) }

fun <T : Any> bindView(view: View, type: Class<T>): T =
    if (ViewDataBinding::class.java.isAssignableFrom(type)) {
        // bind returns the binding the root already carries, and makes one only when there is
        // none.
        type.cast(DataBindingUtil.bind<ViewDataBinding>(view))
    } else {
        // Other binding classes need a public (View) constructor, or reflection throws.
        type.getConstructor(View::class.java).newInstance(view)
    }

class FragmentViewBinding<T : Any>(private val create: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = thisRef.requireView()
        val cached = binding
        // A re-created view misses this check and gets a fresh binding; requireView throws when no
        // view exists.
        if (cached != null && view === current) return cached
        return create(current).also {
            view = current
            binding = it
        }
    }
}
