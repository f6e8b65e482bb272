package base

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The screens' base: dialogs.BaseFragment with the toolbar mode the screen asks for
 * (1 drawer icon, 2 up arrow, 3 close icon, 4 no button). Like Hilt's generated fragment bases it
 * gives the screen its fragment component (app.di.FragmentComponent, built by the activity's) and
 * Hilt's view model factory.
 */
abstract class BaseFragment(layoutId: Int, private val toolbarMode: Int) : dialogs.BaseFragment(layoutId),
    GeneratedComponentManagerHolder {

    /**
     * Lazy, so the component manager is only created on first use, not when the fragment is
     * constructed.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory wraps the default one, which is passed as its fallback.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    /**
     * Screens that give only a layout get mode 2, the up arrow.
     */
    constructor(layoutId: Int) : this(layoutId, 2)

    /** Installs the screen's toolbar in the screen's mode; its title comes from the screen. */
    fun setupToolbar(toolbar: MaterialToolbar) {
        // The toolbar button follows the mode the screen was built with.
        configureToolbar(toolbar, toolbarMode, "")
    }
}

/** The list screens' base, the same class. */
typealias ViewBindingFragment = BaseFragment
