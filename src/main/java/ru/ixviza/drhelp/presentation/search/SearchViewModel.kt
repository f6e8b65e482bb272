package ru.ixviza.drhelp.presentation.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calculators.CalcInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.data.dao.CalculatorDao
import dialogs.BaseViewModel
import dialogs.StringProvider
import listeners.CalculatorsListener
import livedata.publish
import messages.Toaster
import model.CalcInfo
import model.CalcTag
import navigation.SendAction
import app.di.ProviderFactory
import app.calculator.repository.CollectionFactory
import schedulers.RxSchedulers
import calcs.CalcItem
import searchitems.SearchDivider
import searchitems.SearchHeader
import calcs.TagItem
import searchitems.UpdateItem
import searchstate.InitialSearchState
import searchstate.SearchItems
import java.util.ArrayList
import javax.inject.Inject
import kotlin.random.Random

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val router: SendAction,
    private val calculatorSource: CollectionFactory,
    private val analyticsTracker: CalculatorDao,
    private val historyUseCase: ProviderFactory,
    private val mainCalcInfoUseCase: CalcInfoRepository,
    private val settingsUseCase: ProviderFactory,
    private val systemMessageNotifier: Toaster,
    private val resourceManager: StringProvider,
    @ApplicationContext context: Context,
) : BaseViewModel() {

    companion object {
        fun buildListItems(
            list: List<CalcInfo>,
            listener: CalculatorsListener?,
        ): ArrayList<Any> =
            ArrayList<Any>().apply {
                // Calculators are ordered by id so the list is stable regardless of source order.
                list
                    .sortedBy { it.id }
                    .forEach { add(CalcItem(it.id, it.title, it.isPinned, false)) }
                // Insert the update item at a random position among the first items
                if (isNotEmpty() && listener != null) {
                    when (size) {
                        // With two items the update item goes at index 0 to 2, so it may land
                        // last; with three or more it lands in the first four slots, and a single
                        // item never gets one.
                        2 -> add(Random.nextInt(3), UpdateItem(listener))
                        in 3..Int.MAX_VALUE -> add(Random.nextInt(4), UpdateItem(listener))
                    }
                }
            }

    }

    private val listItems = ArrayList<Any>()
    private val calculators = ArrayList<CalcTag>()

    private var initialized = true

    private val itemsLiveData = MutableLiveData<Any>()
    val items: LiveData<Any> = itemsLiveData

    private val loadingState = MutableLiveData<Boolean>()

    private val errorState = MutableLiveData<Boolean>()
    val isError: LiveData<Boolean> = errorState

    private val emptyState = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = emptyState

    private val filterState = MutableLiveData<Any>()
    val filter: LiveData<Any> = filterState

    init {
        // Observers see an initial state before any calculators arrive.
        itemsLiveData.value = InitialSearchState(listItems)
        RxSchedulers.applySchedulers(mainCalcInfoUseCase.calcsFlow())
            .subscribe(
                { tags ->
                    calculators.clear()
                    calculators.addAll(tags)
                    // Every emission replaces the whole tag list and rebuilds the items from
                    // scratch.
                    rebuildItems()
                },
                { errorState.value = true },
            )
            .also(::addDisposable)
        (::rebuildItems).also {
            // If no main calculator is selected yet, the rebuild is queued and runs once one is
            // chosen; otherwise the list is built right away.
            if (mainCalcInfoUseCase.selectedMainCalc() != null) it() else mainCalcInfoUseCase.pendingActions.add(it)
        }
    }

    private fun rebuildItems() {
        val items = ArrayList<Any>()
        val header = SearchHeader
        items.add(header)
        for (tag in calculators) {
            items.add(TagItem(tag.items.size, tag.id, tag.title))
            tag.items.sortedBy { it.id }.forEach {
                items.add(CalcItem(it.id, it.title, it.isPinned, it.isHidden))
                items.add(SearchDivider)
            }
            // Drops the divider after the last calculator of a tag; a tag with no items would
            // remove its own tag row instead.
            items.removeLast()
            items.add(header)
        }
        // Removes the trailing header; with no tags this removes the only header and publishes an
        // empty list.
        items.removeLast()
        itemsLiveData.publish(SearchItems(items))
    }
}
