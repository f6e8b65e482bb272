package app.home

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetSearchBinding
import app.search.CalcsState
import base.BaseFragment
import calcs.CalculatorListAdapter
import calcs.CalculatorItem
import com.google.android.material.appbar.MaterialToolbar
import extensions.viewBinding
import navigation.FragmentScreen
import navigation.Screens
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.calcs.CalcsViewModel

/**
 * The home screen (Screens.calculators): the calculators catalog, with the drawer button.
 */
class HomeFragment : BaseFragment(R.layout.fragment_calcs, 1) {

    val viewModel: CalcsViewModel by viewModels()

    val binding: BottomSheetSearchBinding by viewBinding()

    /** The rows: a tag opens its calculators, a row its calculator, the star toggles the favourite. */
    val adapter by lazy {
        CalculatorListAdapter(
            onFavoritesClick = { viewModel.router.navigateTo(Screens.favorites) },
            onTagClick = { tag ->
                viewModel.findGroup(tag.tagId)?.let {
                    // A tag whose group findGroup does not resolve does nothing.
                    viewModel.router.navigateTo(FragmentScreen("NorsaNor", null, callbacks.SwitchFunction(6, it), 6))
                }
            },
            onItemClick = { item, checked -> viewModel.setFavorite(item.calcId, checked) },
            onCalcClick = { item -> viewModel.findCalc(item.calcId)?.let { viewModel.router.navigateTo(Screens.detailScreen(it)) } },
            onShowAllClick = { viewModel.expandGroup(it.tagId) },
            onAdvertClick = { viewModel.router.navigateTo(Screens.browserScreen(it.advert.link)) },
        )
    }

    override fun setupViews() {
        // Reading the view model creates it, which starts loading the catalog.
        viewModel
        // The toolbar must be in the layout, or !! throws here.
        setupToolbar(binding.root.findViewById<MaterialToolbar>(R.id.toolbar)!!)
        val list = binding.root.findViewById<RecyclerView>(R.id.calculators_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val loader = binding.root.findViewById<ProgressBar>(R.id.loader)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so loader
        // and the list captured here never outlive it.
        viewModel.calcsState.observe(viewLifecycleOwner) { state ->
            // LoadingState shows the progress; a CalcsState replaces the rows.
            loader.visibility = if (state is CalcsState) View.GONE else View.VISIBLE
            if (state is CalcsState) {
                // Generics are erased, so a wrong element type fails only when the adapter reads
                // the row, not at this cast.
                @Suppress("UNCHECKED_CAST")
                adapter.setItems(state.calcs as List<CalculatorItem>)
            }
        }
    }

    override fun onDestroyView() {
        // The lazy adapter lives as long as the fragment. Detaching it keeps it from holding the
        // destroyed list, and a new view reuses it.
        binding.root.findViewById<RecyclerView>(R.id.calculators_list)?.adapter = null
        super.onDestroyView()
    }

    // Back (MainActivity.onBackPressed) on the app's first screen ends the chain, which closes the app.
    override fun onBackPressed() {
        viewModel.router.finishChain()
    }
}
