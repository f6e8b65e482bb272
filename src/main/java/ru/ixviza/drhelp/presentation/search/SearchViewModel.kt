/*
 * Drives the calculator search screen by keeping a grouped row list of the selected catalog's
 * calculators and publishing it through itemsLiveData. The init block subscribes to the catalog
 * flow; each emission copies the selected catalog's groups into tags and calls rebuildItems. If no
 * catalog is selected yet, the first rebuild waits in pendingActions. search replaces the rows
 * with filtered results, or with the recents state for a blank query, and openCalc navigates from
 * a row.
 */
package ru.ixviza.drhelp.presentation.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calculators.CalcInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.data.dao.AdsRepository
import dialogs.BaseViewModel
import dialogs.StringProvider
import external.ExternalApp
import livedata.publish
import messages.Toaster
import model.CalcInfo
import model.CalcGroup as CalcTag
import navigation.ScreenRouter
import app.di.ProviderFactory
import app.calculator.repository.CollectionFactory
import schedulers.RxSchedulers
import calcs.CalcItem
import searchitems.SearchDivider
import searchitems.SearchHeader
import calcs.TagItem
import searchitems.UpdateItem
import app.search.RecentCalcsState as InitialSearchState
import app.search.CalcsState as SearchItems
import java.util.ArrayList
import javax.inject.Inject
import kotlin.random.Random

@HiltViewModel
class SearchViewModel @Inject constructor(
    @JvmField val router: ScreenRouter,
    private val calculatorSource: CollectionFactory,
    @JvmField val adsRepository: AdsRepository,
    private val historyUseCase: ProviderFactory,
    private val mainCalcInfoUseCase: CalcInfoRepository,
    private val favoritesSource: ProviderFactory,
    @JvmField val systemMessageNotifier: Toaster,
    @JvmField val resourceManager: StringProvider,
    @ApplicationContext context: Context,
) : BaseViewModel() {

    companion object {
        @JvmStatic
        fun buildListItems(
            list: List<CalcInfo>,
            listener: ExternalApp?,
        ): ArrayList<Any> =
            ArrayList<Any>().apply {
                // Rows are ordered by calculator id whatever the input order, and every row is
                // built with the hidden flag false.
                list
                    .sortedBy { it.id }
                    .forEach { add(CalcItem(it.id, it.title, it.isPinned, false)) }
                // Insert the update item at a random position among the first items
                if (isNotEmpty() && listener != null) {
                    // Example: with 2 rows, nextInt(3) picks index 0, 1 or 2, so the update row
                    // may also land last. With 3 or more rows, nextInt(4) picks 0 to 3, always in
                    // bounds. A single row gets no update item because no branch matches size 1.
                    when (size) {
                        2 -> add(Random.nextInt(3), UpdateItem(listener))
                        in 3..Int.MAX_VALUE -> add(Random.nextInt(4), UpdateItem(listener))
                    }
                }
            }

    }

    /**
     * Source of the blank-query state: search wraps this same list, so its contents at that moment
     * are what gets shown.
     */
    @JvmField val listItems = ArrayList<Any>()
    @JvmField val tags = ArrayList<CalcTag>()

    @JvmField var initialized = true

    @JvmField val itemsLiveData = MutableLiveData<Any>()
    val items: LiveData<Any> = itemsLiveData

    @JvmField val loadingState = MutableLiveData<Boolean>()

    @JvmField val errorState = MutableLiveData<Boolean>()
    val isError: LiveData<Boolean> = errorState

    @JvmField val emptyState = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = emptyState

    @JvmField val filterState = MutableLiveData<Any>()
    val filter: LiveData<Any> = filterState

    init {
        itemsLiveData.value = InitialSearchState(listItems)
        RxSchedulers.applySchedulers(mainCalcInfoUseCase.calcsFlow())
            .subscribe(
                { _ ->
                    tags.clear()
                    // The flow signals a change of the calculators; the tags are the selected
                    // catalog's groups.
                    tags.addAll(mainCalcInfoUseCase.selectedMainCalc()?.groups.orEmpty())
                    rebuildItems()
                },
                { errorState.value = true },
            )
            .also(::addDisposable)
        (::rebuildItems).also {
            // The bound rebuild runs now if a catalog is already selected; otherwise it is queued
            // for CalcInfoRepository to run later.
            if (mainCalcInfoUseCase.selectedMainCalc() != null) it() else mainCalcInfoUseCase.pendingActions.add(it)
        }
    }

    /**
     * Trace for tags A{1,2} and B{3}: header, A, 1, divider, 2, header, B, 3. The dividers that
     * trail a group, and the trailing header, are trimmed.
     */
    fun rebuildItems() {
        val items = ArrayList<Any>()
        val header = SearchHeader
        items.add(header)
        for (tag in tags) {
            items.add(TagItem(tag.items.size, tag.id, tag.title))
            tag.items.sortedBy { it.id }.forEach {
                items.add(CalcItem(it.id, it.title, it.isPinned, it.isHidden))
                items.add(SearchDivider)
            }
            // Drops the divider after the group's last calculator, so a header rather than a
            // divider follows it.
            items.removeLast()
            items.add(header)
        }
        // Removes the trailing header; with no tags this removes the only header and an empty list
        // is published.
        items.removeLast()
        itemsLiveData.publish(SearchItems(items))
    }

    // The catalog store, the recent-calculators source and the favourites source, under the names
    // the recents load and the rows' favourite toggle use.
    val sessionStore get() = mainCalcInfoUseCase
    val repository get() = historyUseCase
    val favoritesRepository get() = favoritesSource

    fun publishState() = rebuildItems()

    // A calculator row opens that calculator's detail screen; first() throws if the catalog lacks it.
    fun openCalc(item: CalcItem) {
        mainCalcInfoUseCase.selectedMainCalc()?.calculators?.first { it.id == item.calcId }?.let { router.navigateTo(navigation.Screens.detailScreen(it)) }
    }

    /**
     * The query field's search: a blank query gives the recent list back; any other lists the
     * selected catalog's calculators whose name matches it (CalcQueryFilter: case-insensitive,
     * Ё as Е; kind 1 flat), published by SearchResultsObserver kind 0 (no match: the empty row).
     */
    fun search(query: String) {
        if (query.isBlank()) {
            itemsLiveData.publish(InitialSearchState(listItems))
            return
        }
        // Loading is raised only on the non-blank path, and this method does not reset it.
        loadingState.publish(true)
        // The cast lets CalcQueryFilter serve as the Supplier that Single.defer calls on each
        // subscription, so filtering runs on subscribe.
        @Suppress("UNCHECKED_CAST")
        val filter = app.calculators.CalcQueryFilter(mainCalcInfoUseCase.selectedMainCalc(), calculatorSource, query, 1)
            as io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.SingleSource<List<Any>>>
        // Errors go to RecentCalcsObserver kind 2, not to errorState.
        RxSchedulers.applySchedulers(io.reactivex.rxjava3.core.Single.defer(filter))
            .subscribe({ app.search.SearchResultsObserver(this, query, 0).onChanged(it) }, app.search.RecentCalcsObserver(this, 2))
            .also(::addDisposable)
    }
}
