/*
 * Backs the detail page of one calculator restored from saved state. Init publishes its title,
 * pinned flag, page URL and the catalog groups containing it at once. It then starts three
 * asynchronous chains: the calculator list, beginCalculation for this calculator and a banner
 * request. Each chain's results and errors go to DetailCalcConsumer or DetailCalcRunnable objects
 * bound to this view model, and each subscription is registered with addDisposable. Several public
 * names alias the same LiveData objects, so a write through one is seen by observers of all.
 */
package ru.ixviza.drhelp.presentation.calcs.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dialogs.BaseViewModel
import dialogs.StringProvider
import schedulers.RxSchedulers
import app.calculator.repository.DispatchHandler
import app.data.dao.AdsRepository
import delegate.SavedStateProperty
import calc.detail.DetailCalcConsumer
import calc.detail.DetailCalcRunnable
import model.ImageInfo as Banner
import model.CalcGroup
import model.CalcInfo
import model.AdsType
import navigation.ScreenRouter as Router
import messages.Toaster
import observer.CompletableCallbacks
import observer.SingleCallbacks
import app.di.ProviderFactory
import single.IterableSource
import app.calculators.CalcInfoRepository
import androidx.lifecycle.LiveData
import app.di.Event
import callbacks.SwitchFunction
import navigation.FragmentScreen

class DetailCalcViewModel(
    @JvmField val router: Router,
    private val providerFactory: ProviderFactory,
    @JvmField val adsRepository: AdsRepository,
    @JvmField val mainCalcInfoUseCase: CalcInfoRepository,
    private val favoritesSource: ProviderFactory,
    @JvmField val systemMessageNotifier: Toaster,
    @JvmField val resourceManager: StringProvider,
    savedStateHandle: SavedStateHandle,
) :  BaseViewModel() {

    var banner: Banner? = null
    var loaded: Boolean = false

    private val name = MutableLiveData<String>()
    private val items = MutableLiveData<List<Any>>()
    private val refs = MutableLiveData<List<Any>>()
    /**
     * Same object as refs, so both names reach the same observers.
     */
    val refsData = refs
    private val url = MutableLiveData<String>()
    private val pinned = MutableLiveData<Boolean>()
    val pinnedData = pinned
    /**
     * tags, tagsData and items are one LiveData, holding the groups found in init.
     */
    val tags = items
    val tagsData = tags
    private val links = MutableLiveData<List<Any>>()
    val linksData = links
    /**
     * title and titleData are name, which init sets to the calculator's title.
     */
    val title = name
    val titleData = title

    val calculator: CalcInfo by SavedStateProperty(savedStateHandle)

    // The names the screen observes for the states above.
    val calculatorUrl: LiveData<String> get() = url
    /**
     * isFavorite, favoriteState and pinnedData all expose pinned, which starts as the calculator's
     * isPinned.
     */
    val isFavorite: LiveData<Boolean> get() = pinned
    @JvmField val favoriteState = pinned
    @JvmField val imageInfoState = MutableLiveData<Banner>()
    val advert: LiveData<Banner> get() = imageInfoState
    // ClickDispatcher writes them as clickEvent and titleState.
    @JvmField val clickEvent = MutableLiveData<Unit>()
    val allTagsShown: LiveData<Unit> get() = clickEvent
    @JvmField val titleState = MutableLiveData<Unit>()
    val bannerHidden: LiveData<Unit> get() = titleState
    val rollbackRequest = MutableLiveData<Event>()
    val favoritesRepository get() = favoritesSource

    // The banner's image is shown.
    fun onBannerLoaded() {
        loaded = true
    }

    // A tag opens the calculators that carry it.
    fun selectTag(tag: CalcGroup) {
        // Routes to the "NorsaNor" screen with the tapped group wrapped in SwitchFunction.
        router.navigateTo(FragmentScreen("NorsaNor", null, SwitchFunction(6, tag), 6))
    }

    init {

        val calcsTask = RxSchedulers.wrapSingle(mainCalcInfoUseCase.calcsFlow())
        val calcsConsumer = DetailCalcConsumer(this, 4)
        val calcsErrorConsumer = DetailCalcConsumer(this, 5)
        val calcsCallbacks = SingleCallbacks(calcsConsumer, calcsErrorConsumer)
        calcsTask.subscribe(calcsCallbacks)
        addDisposable(calcsCallbacks)

        name.value = calculator.title
        pinnedData.value = calculator.isPinned
        // The page address is a fixed calculator path with the calculator's url appended, passed
        // through PagesHost.url.
        url.value = calc.detail.PagesHost.url("https://www.medcalc.example/calculators/" + calculator.url)

        val mainCalcData = mainCalcInfoUseCase.selectedMainCalc()
        // Without a selected catalog, the tags LiveData gets no value.
        if (mainCalcData != null) {
            val current = calculator
            // groups that contain the opened calculator
            val groups = ArrayList<CalcGroup>()
            for (group in mainCalcData.groups) {
                // contains compares with CalcInfo's equals, so the restored calculator matches a
                // catalog entry only if that equality holds between the two instances.
                if (group.calcs.contains(current)) {
                    groups.add(group)
                }
            }
            items.value = groups
        }

        val saveSource = providerFactory.beginCalculation(calculator)
        val saveTask = RxSchedulers.wrapCompletable(saveSource)
        val saveRunnable = DetailCalcRunnable(this, 1)
        val saveConsumer = DetailCalcConsumer(this, 0)
        val saveCallbacks = CompletableCallbacks(saveRunnable, saveConsumer)
        saveTask.subscribe(saveCallbacks)
        addDisposable(saveCallbacks)

        // A single banner type is requested; DispatchHandler turns each element of the list into a
        // request through flatMap.
        val adTypes = listOf(AdsType.BANNER)
        val adsSource = IterableSource(2, adTypes)
        val dispatchHandler = DispatchHandler(3, this)
        val adsRequest = adsSource.flatMap(dispatchHandler)

        val adsTask = RxSchedulers.wrapSingle(adsRequest)
        val adsConsumer = DetailCalcConsumer(this, 1)
        val adsErrorConsumer = DetailCalcConsumer(this, 2)
        val adsCallbacks = SingleCallbacks(adsConsumer, adsErrorConsumer)
        adsTask.subscribe(adsCallbacks)
        addDisposable(adsCallbacks)
    }

    companion object
}
