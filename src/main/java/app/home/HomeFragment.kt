package app.home

import androidx.fragment.app.viewModels
import app.binding.BottomSheetSearchBinding
import base.BaseFragment
import com.google.android.material.appbar.MaterialToolbar
import extensions.viewBinding
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.calcs.CalcsViewModel

/**
 * The home screen (Screens.calculators): the calculators catalog, with the drawer button.
 */
class HomeFragment : BaseFragment(R.layout.fragment_calcs, 1) {

    val viewModel: CalcsViewModel by viewModels()

    val binding: BottomSheetSearchBinding by viewBinding()

    override fun setupViews() {
        // Reading the view model creates it, which starts loading the catalog.
        viewModel
        setupToolbar(binding.root.findViewById<MaterialToolbar>(R.id.toolbar)!!)
    }

    override fun bindViewModel() {}
}
