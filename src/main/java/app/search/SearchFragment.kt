package app.search

import androidx.fragment.app.viewModels
import app.binding.SearchBarBinding
import base.BaseFragment
import extensions.viewBinding
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.search.SearchViewModel

/**
 * The search screen (Screens.search): the query in the toolbar; clear empties it.
 */
class SearchFragment : BaseFragment(R.layout.fragment_search) {

    val viewModel: SearchViewModel by viewModels()

    val binding: SearchBarBinding by viewBinding()

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_search)
        binding.clear.setOnClickListener(SearchClickListener(this, 0))
    }

    override fun bindViewModel() {}
}
