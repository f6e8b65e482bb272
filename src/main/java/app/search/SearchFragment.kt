package app.search

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchBarBinding
import base.BaseFragment
import calcs.CalculatorListAdapter
import calcs.DividerItem
import calcs.ListItem
import calcs.SpaceItem
import extensions.observe
import extensions.viewBinding
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.search.SearchViewModel
import searchitems.SearchDivider
import searchitems.SearchHeader

/**
 * The search screen (Screens.search): the query in the toolbar lists the matching calculators;
 * clear empties it; a calculator row opens its detail.
 */
class SearchFragment : BaseFragment(R.layout.fragment_search) {

    val viewModel: SearchViewModel by viewModels()

    val binding: SearchBarBinding by viewBinding()

    private val adapter by lazy { CalculatorListAdapter(onCalcClick = { viewModel.openCalc(it) }) }

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_search)
        binding.clear.setOnClickListener {
            // Clearing the text fires doAfterTextChanged, so a search with "" runs before the
            // click listener below.
            binding.query.text = null
            SearchClickListener(this, 0).onClick(it)
        }
        binding.results.layoutManager = LinearLayoutManager(requireContext())
        binding.results.adapter = adapter
        // Every text change searches with the whole current text. A null Editable becomes "".
        binding.query.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        observe(viewModel.items) { state -> adapter.setItems(rows(state)) }
        // The recent calculators with the companion-app promo (RecentCalcsObserver kind 0), loaded by
        // app.functions.SwitchFunction's search branch (any case past 28).
        app.functions.SwitchFunction(29, viewModel).invoke()
        // Only true shows the loader, and false or null hides it.
        observe(viewModel.loadingState) { binding.searchLoader.visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    /** The rows of a search state, in the list adapter's row kinds (the header and divider as its gap and line). */
    private fun rows(state: Any?): List<ListItem> = when (state) {
        is CalcsState -> state.calcs.orEmpty()
        is RecentCalcsState -> state.recentCalcs
        else -> emptyList<Any>()
    }.mapNotNull { item ->
        when (item) {
            // The header becomes a gap row and the divider a line row. Any other item that is not
            // a ListItem is dropped, and UpdateItem rows are removed after mapping. An unknown
            // state or null calcs gives an empty list.
            SearchHeader -> SpaceItem
            SearchDivider -> DividerItem
            else -> item as? ListItem
        }
    }.filter { it !is searchitems.UpdateItem }

    // Back (MainActivity.onBackPressed) leaves the screen.
    override fun onBackPressed() {
        viewModel.router.exit()
    }
}
