// Stand-ins for Material's TextInputLayout end-icon delegates (package-private in Material) under the obfuscated s6
// names that the t5.TaskRunnable copy's cases 8-11 use: each delegate keeps the TextWatcher it added to the edit text, which
// the copy removes when the edit text is detached; the dropdown delegate tracks whether its icon is checked. Called
// members only; nothing constructs the copy.
package s6

import android.text.TextWatcher

/** The detach listener of an end icon: b is its delegate. */
class b_2(@JvmField val b: Any)

/** The clear-text delegate. */
class e_2(@JvmField val d: TextWatcher)

/** The password-toggle delegate. */
class q(@JvmField val d: TextWatcher)

/** The dropdown-menu delegate: i marks a popup state that still has to be shown. */
class l_2(@JvmField val d: TextWatcher) {
    @JvmField var i = false

    @JvmField var checked = false

    /** Checks or unchecks the end icon. */
    fun f(checked: Boolean) {
        this.checked = checked
    }
}

/** The dropdown's touch listener: b is its delegate. */
class h_2(@JvmField val b: Any)
