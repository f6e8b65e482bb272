/*
 * Shows a scrollable list of calculators with a toolbar and a search menu entry. setupViews gives
 * the list a vertical LinearLayoutManager and the lazily built adapter, then observes the view
 * model's calcs so each emission replaces the adapter's items through NorsaNorAction. Navigation
 * to search and back both go through the view model's router. The list drops its adapter when the
 * view is destroyed, while the adapter itself lives as long as the fragment.
 */
package norsanor.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.ViewBindingFragment
import calcs.CalculatorListAdapter
import delegates.argument
import extensions.observe
import navigation.Screens
import ru.ixviza.drhelp.R
import app.binding.ToolbarListBinding as FragmentNorsaNorBinding
import model.CalcGroup as Tag
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel
import extensions.tint
import extensions.viewBinding

class NorsaNorFragment : ViewBindingFragment(R.layout.fragment_calcs_by_tag) {

    /**
     * Stored through the argument delegate; newInstance sets it right after construction.
     */
    private var targetTag: Tag by argument()

    val viewModel by viewModels<NorsaNorViewModel>()

    val binding: FragmentNorsaNorBinding by viewBinding()

    /**
     * Lazy, so it is built on first use after the fragment exists; action 0 and action 1 get the
     * calculator and advert roles described in NorsaNorAction.
     */
    val adapter by lazy { app.functions.SwitchFunction(26, this).invoke() as CalculatorListAdapter }

    override fun onAfterCreate() = setHasOptionsMenu(true)

    override fun setupViews() = with(binding) {
        // Touching viewModel here makes the viewModels delegate create the view model before it is
        // observed.
        viewModel
        setToolbarTitle(toolbar, R.string.title_calculators)

        with(list) {
            layoutManager = LinearLayoutManager(this@NorsaNorFragment.context)
            setAdapter(this@NorsaNorFragment.adapter)
        }

        // Each emission of calcs replaces every adapter item through the list role of
        // NorsaNorAction.
        observe(this@NorsaNorFragment, viewModel.calcs, NorsaNorAction(2, this@NorsaNorFragment))
    }

    /**
     * Back leaves this screen.
     */
    override fun onBackPressed() = viewModel.router.exit()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        with(inflater) {
            inflate(R.menu.menu_calcs_by_tag, menu)
            // The safe call leaves the item untinted when it has no icon.
            menu.findItem(R.id.search).icon?.tint(requireContext(), R.color.tint_on_secondary, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearToolbar()
    }

    override fun onDestroyView() = with(binding) {
        // The adapter belongs to the fragment and outlives the view, so the list lets go of it
        // before the view is torn down.
        list.setAdapter(null)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.search -> {
            // Returning true marks the search item as handled; any other item gets the default
            // handling.
            viewModel.router.navigateTo(Screens.search)
            true
        }
        else ->
            super.onOptionsItemSelected(item)
    }

    companion object {
        fun newInstance(tag: Tag): NorsaNorFragment = NorsaNorFragment().also { it.targetTag = tag }
    }
}
