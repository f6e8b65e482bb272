package app.history

import androidx.fragment.app.viewModels
import app.binding.ScrollPageBinding
import base.BaseFragment
import extensions.viewBinding
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.settings.SettingsViewModel

/**
 * The settings screen (Screens.settings).
 */
class HistoryFragment : BaseFragment(R.layout.fragment_settings) {

    val viewModel: SettingsViewModel by viewModels()

    val binding: ScrollPageBinding by viewBinding()

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_settings)
    }

    override fun bindViewModel() {}
}
