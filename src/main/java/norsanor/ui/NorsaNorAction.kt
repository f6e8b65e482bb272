/*
 * Turns a callback value into an action on NorsaNorFragment. Each instance keeps a fixed kind,
 * casts its argument to the type that kind expects, and reaches the fragment's view model, router
 * and adapter through the fragment. An argument of the wrong type for the kind fails the cast with
 * ClassCastException.
 */
package norsanor.ui

import calcs.CalcItem
import calcs.ImageModel
import calcs.ListItem
import navigation.Screens

@Suppress("UNCHECKED_CAST")
class NorsaNorAction(
    private val kind: Int,
    private val fragment: NorsaNorFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        with(fragment) {
            // kind picks the role: 0 opens a calculator's detail screen, 1 drops the clicked
            // advert and opens its url, any other value loads a new list into the adapter.
            when (kind) {
                0 -> {
                    val item = p1 as CalcItem
                    // The safe calls only skip the lookup when no main calculator is selected or
                    // it has no calculators; if none of them has the item's calcId, first throws
                    // NoSuchElementException.
                    viewModel.mainCalcInfoUseCase.selectedMainCalc()?.calculators?.first { it.id == item.calcId }
                        ?.let { viewModel.router.navigateTo(Screens.detailScreen(it)) }
                }
                1 -> {
                    val advertView = p1 as ImageModel
                    with(viewModel) {
                        // The banner is removed even when calcsState holds null and nothing else
                        // happens.
                        banners.remove(advertView.advert)
                        // Works on a copy of the current list; removeAll drops every entry that is
                        // this very ImageModel object, and assigning the copy publishes it as a
                        // new state value.
                        calcsState.value?.toMutableList()?.apply {
                            removeAll(AdvertMatchPredicate(0, advertView))
                        }?.let {
                            calcsState.value = it
                            router.navigateTo(Screens.browserScreen(advertView.advert.url))
                        }
                    }
                }
                else -> {
                    val calculators = p1 as List<ListItem>
                    adapter.setItems(calculators)
                }
            }
        }
    }
}
