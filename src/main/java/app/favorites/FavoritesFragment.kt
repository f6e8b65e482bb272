/*
 * Shows the user's saved calculators as a list, bound through CalculatorListAdapter. setupViews
 * attaches the adapter and feeds it every emission of itemsLiveDataReadOnly. openAdvert rewrites
 * itemsLiveData directly to drop advert rows. Row taps, the search menu item and the back button
 * all navigate through the view model's router. The list's adapter is detached in onDestroyView,
 * and the toolbar is cleared in onDestroy.
 */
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
import extensions.observe
import navigation.Screens
import ru.ixviza.drhelp.R
import app.binding.ListPanelBinding as FragmentFavoritesBinding
import ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel

class FavoritesFragment : BaseFragment(R.layout.fragment_favorites, 3) {

    val viewModel: FavoritesViewModel by viewModels()

    val binding: FragmentFavoritesBinding by viewBinding()
    /**
     * Built lazily on first access and kept for the fragment's lifetime, so one adapter instance
     * is reused across view recreations.
     */
    val adapter by lazy {
        CalculatorListAdapter(
            onItemClick = db.DispatchFunction2(6, this) as (CalcItem, Boolean) -> Unit, onAdvertClick = ::openAdvert,
            onCalcClick = ::onCalcClick
        )
    }

    override fun onAfterCreate() {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_my_calculators)

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        observe(viewModel.itemsLiveDataReadOnly) { calcsList -> adapter.setItems(calcsList) }
    }

    override fun onBackPressed() {
        viewModel.router.exit()
    }

    private fun openAdvert(image: ImageModel) {
        viewModel.banners.remove(image.advert)

        // If the LiveData has no value yet, the list stays unchanged and no navigation happens,
        // even though the banner was already removed above.
        viewModel.itemsLiveData.value?.let {
            val list = it.toMutableList()
            // Removes every advert row whose URL matches, not only the tapped row, so repeated
            // copies of one banner disappear together.
            list.removeAll { item -> item is ImageModel && item.advert.url == image.advert.url }

            viewModel.itemsLiveData.value = list

            viewModel.router.navigateTo(
                Screens.browserScreen(
                    image.advert.link
                )
            )
        }
    }

    private fun onCalcClick(calcItem: CalcItem) {
        // If no main calculator set is selected, the tap does nothing. first throws
        // NoSuchElementException when the selected set has no calculator with calcItem.calcId.
        viewModel.mainCalcInfoUseCase.selectedMainCalc()?.let { calcInfo ->
            val action = Screens.detailScreen(
                calcInfo.calculators.first { it.id == calcItem.calcId }
            )

            viewModel.router.navigateTo(action)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                viewModel.router.navigateTo(
                    Screens.search
                )
                // Returning true marks the event as consumed, so it is not passed on to super.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_favorites, menu)
        // The safe call skips tinting when the search item has no icon.
        menu.findItem(R.id.search).icon?.tint(
            requireContext(),
            R.color.tint_on_secondary,
            null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        clearToolbar()
    }

    override fun onDestroyView() {
        // Runs before super, while the binding can still reach the list, so the RecyclerView stops
        // referencing the long-lived adapter.
        binding.list.adapter = null
        super.onDestroyView()
    }

    /**
     * The rows' callbacks for an adapter built outside this class: kind 0 opens a calculator
     * (onCalcClick), any other kind handles an advert (openAdvert).
     */
    class FavoritesItemAction(private val fragment: FavoritesFragment, private val kind: Int) : (Any?) -> Unit {
        /**
         * The cast throws ClassCastException if p1 is not the type that kind implies.
         */
        override fun invoke(p1: Any?) = if (kind == 0) fragment.onCalcClick(p1 as CalcItem) else fragment.openAdvert(p1 as ImageModel)
    }

}
