package app.favorites

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import calcs.CalcItem
import calcs.CalculatorListAdapter
import calcs.ImageModel
import extensions.tint
import extensions.viewBinding
import livedata.observe
import navigation.ConfigHolder
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.databinding.FragmentFavoritesBinding
import ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel

class FavoritesFragment : BaseFragment(R.layout.fragment_favorites, 3) {

    val viewModel: FavoritesViewModel by viewModels()

    val binding: FragmentFavoritesBinding by viewBinding()
    /**
     * Lazy, so a single adapter lives for the whole fragment and is reused whenever the view is
     * recreated.
     */
    val adapter by lazy {
        CalculatorListAdapter(
            onClickClose = ::removeCalc,
            onClick = ::onCalcClick
        )
    }

    override fun setupMenu() {
        setHasOptionsMenu(true)
    }

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_my_calculators)

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        observe(viewModel.itemsLiveDataReadOnly) { calcsList -> adapter.setItems(calcsList) }
    }

    override fun onResumeView() {
        viewModel.router.exit()
    }

    private fun removeCalc(image: ImageModel) {
        viewModel.favorites.remove(image.advert)

        // If the LiveData has no value yet, the list stays unchanged and no navigation happens,
        // even though the favorite was already removed above.
        viewModel.itemsLiveData.value?.let {
            val list = it.toMutableList()
            // Matches on the advert id rather than identity, so every ImageModel for that advert
            // is dropped.
            list.removeAll { i -> i is ImageModel && i.advert.id == image.advert.id }

            viewModel.itemsLiveData.value = list

            viewModel.router.navigateTo(
                ConfigHolder.advertScreen(
                    image.advert.id
                )
            )
        }
    }

    private fun onCalcClick(calcItem: CalcItem) {
        // A null result makes the click do nothing. first() throws if calcItem.id matches no
        // calculator.
        viewModel.mainCalcInfoUseCase.execute()?.let { calcInfo ->
            val action = ConfigHolder.calculatorScreen(
                calcInfo.calculators.first { it.id == calcItem.id }
            )

            viewModel.router.navigateTo(action)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                viewModel.router.navigateTo(
                    ConfigHolder.searchScreen
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_favorites, menu)
        // Tint is applied only when the search item has an icon.
        menu.findItem(R.id.search).icon?.tint(
            requireContext(),
            R.color.tint_on_secondary,
            null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    override fun onDestroyView() {
        // Detach the adapter while the binding is still valid, before super. Otherwise the
        // RecyclerView would keep holding an adapter whose callbacks point back at this fragment.
        binding.list.adapter = null
        super.onDestroyView()
    }

}
