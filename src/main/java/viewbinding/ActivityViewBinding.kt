@file:JvmName("ActivityViewBinding")

package viewbinding

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/**
 * The binding of the activity's content view (the layout given to setContentView), made on
 * first use like a fragment's (extensions.bindView).
 */
inline fun <reified T : Any> AppCompatActivity.viewBinding(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Main thread only: NONE skips locking. Use after setContentView, or the root is missing.
    val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    extensions.bindView(root, T::class.java)
}
