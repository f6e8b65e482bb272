package search

import app.search.SearchFragment
import calcs.CalcItem

/**
 * The search list's row callback: kind 0, the only one, opens the clicked calculator.
 */
class SearchItemAction(private val fragment: SearchFragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * A null argument or anything other than a CalcItem throws. Every kind takes this path.
     */
    override fun invoke(p1: Any?) = fragment.viewModel.openCalc(p1 as CalcItem)
}
