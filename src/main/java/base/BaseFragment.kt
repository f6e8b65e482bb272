package base

import com.google.android.material.appbar.MaterialToolbar

/**
 * The screens' base: dialogs.BaseFragment with the toolbar mode the screen asks for
 * (1 drawer icon, 2 up arrow, 3 close icon, 4 no button).
 */
abstract class BaseFragment(layoutId: Int, private val toolbarMode: Int) : dialogs.BaseFragment(layoutId) {

    constructor(layoutId: Int) : this(layoutId, 2)

    /** Installs the screen's toolbar in the screen's mode; its title comes from the screen. */
    fun setupToolbar(toolbar: MaterialToolbar) {
        configureToolbar(toolbar, toolbarMode, "")
    }
}

/** The list screens' base, the same class. */
typealias ViewBindingFragment = BaseFragment
