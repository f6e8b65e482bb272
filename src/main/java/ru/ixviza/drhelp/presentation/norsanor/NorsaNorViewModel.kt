/*
 * Builds the list screen for one calculator group kept in saved state: a header row, the group's
 * calculators sorted with CalcComparator, dividers between rows and up to two banners. Init builds
 * the list at once, then requests two banners and the calculator list. Their results go to
 * TagConsumer objects, and ListRunnable maps the ad result first. publishState rebuilds the list
 * from the current group and banners.
 */
package ru.ixviza.drhelp.presentation.norsanor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dialogs.BaseViewModel
import dialogs.StringProvider
import schedulers.RxSchedulers
import app.calculator.repository.DispatchHandler
import app.data.dao.AdsRepository
import delegate.SavedStateProperty
import model.ImageInfo as Banner
import model.CalcGroup
import calcs.CalcItem
import calcs.DividerItem
import calcs.ImageModel
import calcs.ListItem
import calcs.TagItem
import model.AdsType
import navigation.ScreenRouter as Router
import messages.Toaster
import observer.SingleCallbacks
import app.di.ProviderFactory
import single.IterableSource
import sort.CalcComparator
import tag.TagConsumer
import app.calculators.CalcInfoRepository
import usecase.ListRunnable

class NorsaNorViewModel(
    val router: Router,
    val mainCalcInfoUseCase: CalcInfoRepository,
    @JvmField val adsRepository: AdsRepository,
    private val favoriteUseCase: ProviderFactory,
    @JvmField val systemMessageNotifier: Toaster,
    @JvmField val resourceManager: StringProvider,
    savedStateHandle: SavedStateHandle,
) :  BaseViewModel() {

    private var targetTag: CalcGroup by SavedStateProperty(savedStateHandle)
    private val items = MutableLiveData<List<ListItem>>()
    private val itemsState = items
    val calcs: LiveData<List<ListItem>> get() = itemsState
    /**
     * calcs and calcsState are both items; only calcsState is mutable.
     */
    val calcsState: MutableLiveData<List<ListItem>> get() = itemsState
    /**
     * buildTagItems reads indexes 0 and 1; adding banners shows nothing until the list is rebuilt.
     */
    val banners: ArrayList<Banner> = arrayListOf()

    init {

        // Runs before any banner arrives, so the first list has no banner rows.
        buildTagItems()

        val adTypes = listOf(AdsType.BANNER, AdsType.BANNER)
        val adsSource = IterableSource(2, adTypes)
        val dispatchHandler = DispatchHandler(4, this)
        val adsRequest = adsSource.flatMap(dispatchHandler)

        val adsTask = RxSchedulers.wrapSingle(adsRequest)
        val adsMapper = ListRunnable(1, this)
        val mappedTask = adsTask.map(adsMapper)
        val adsConsumer = TagConsumer(this, 0)
        val adsErrorConsumer = TagConsumer(this, 1)
        val adsCallbacks = SingleCallbacks(adsConsumer, adsErrorConsumer)
        mappedTask.subscribe(adsCallbacks)
        addDisposable(adsCallbacks)

        val calcsSource = mainCalcInfoUseCase.calcsFlow()
        val calcsTask = RxSchedulers.wrapSingle(calcsSource)
        val calcsConsumer = TagConsumer(this, 2)
        val calcsErrorConsumer = TagConsumer(this, 3)
        val calcsCallbacks = SingleCallbacks(calcsConsumer, calcsErrorConsumer)
        calcsTask.subscribe(calcsCallbacks)
        addDisposable(calcsCallbacks)
    }


    /**
     * Example with 20 calculators and two banners: the header, then each calculator followed by a
     * divider, with banner 0 after the fifth calculator's divider and banner 1 after the
     * fifteenth's; dropping the last divider gives 1 + 40 + 2 - 1 = 42 rows.
     */
    fun buildTagItems() {
        val tag = targetTag
        val list = ArrayList<ListItem>()
        val calcs = tag.calcs
        val count = calcs.size
        val tagText = tag.title
        val id = tag.id
        list.add(TagItem(count, id, tagText))
        val topList = calcs.sortedWith(CalcComparator(13))
        val divider = DividerItem
        topList.forEachIndexed { index, calc ->
            list.add(CalcItem(calc.id, calc.title, calc.isPinned, calc.isHidden))
            list.add(divider)

            // banners go after the fifth and the fifteenth calculator
            if (calcs.size > 5 && index == 4 && banners.getOrNull(0) != null) {
                list.add(ImageModel(banners[0]))
            }
            else if (calcs.size > 15 && index == 14 && banners.getOrNull(1) != null) {
                list.add(ImageModel(banners[1]))
            }
        }

        // With no calculators the list ends on the header and nothing is removed.
        if (list.lastOrNull() == divider) {
            list.removeLast()
        }

        // Short groups get banner 0 at the end instead; for example, 3 calculators give the
        // header, five rows, then the banner.
        if (calcs.size <= 5 && banners.isNotEmpty()) {
            val banner = banners.getOrNull(0)
            if (banner != null) {
                list.add(ImageModel(banner))
            }
        }

        items.value = list

    }

    // The favourites source, and a rebuild of the list from the current state, for the rows'
    // favourite toggle.
    val favoritesRepository get() = favoriteUseCase

    fun publishState() = buildTagItems()

    companion object
}
