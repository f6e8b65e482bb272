/*
 * Sets up the settings screen from its view model. The toolbar gets the settings title, and the
 * catalog update row is shown only while the settings value is the SettingsItems object itself.
 * Clicking the row asks the view model to check the catalog. The loader follows the checking flag.
 */
package app.settings

import android.view.View
import androidx.fragment.app.viewModels
import app.binding.ScrollPageBinding
import base.BaseFragment
import extensions.observe
import extensions.viewBinding
import settingsstate.SettingsItems
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.settings.SettingsViewModel

/**
 * The settings screen (Screens.settings).
 */
class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    val viewModel: SettingsViewModel by viewModels()

    val binding: ScrollPageBinding by viewBinding()

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_settings)
        // The fixed list (SettingsItems): the catalog update item.
        observe(viewModel.settings) { items ->
            binding.calcUpdate.visibility = if (items === SettingsItems) View.VISIBLE else View.GONE
        }
        binding.calcUpdate.setText(R.string.title_settings_catalog_update)
        binding.calcUpdate.setOnClickListener { viewModel.checkCatalogUpdate() }
        // Only an exact true shows the loader; false and null both hide it.
        observe(viewModel.checking) { binding.loader.visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    // Back (MainActivity.onBackPressed) leaves the screen.
    override fun onBackPressed() {
        viewModel.router.exit()
    }
}
