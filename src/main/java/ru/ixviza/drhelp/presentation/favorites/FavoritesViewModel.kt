/*
 * Builds the favourites list for the screen: calculator rows sorted by title with dividers between
 * them and up to two banner ads among them, or a single empty-state item when the selected set has
 * no calculators. loadFavorites writes the result to itemsLiveData. Both SingleCallbacks
 * observers, one on the ad requests and one on calcsFlow, call it again from either callback, so
 * banners that arrive later are placed on the next rebuild. Both observers are handed to the base
 * view model through addDisposable.
 */
package ru.ixviza.drhelp.presentation.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.AdsType
import app.calculators.CalcInfoRepository
import app.data.dao.AdsRepository
import app.di.ProviderFactory
import dialogs.BaseViewModel
import dialogs.StringProvider
import calcs.CalcItem
import calcs.DividerItem
import calcs.EmptyView as EmptyItem
import calcs.ImageModel
import calcs.ListItem
import model.ImageInfo as AdModel
import io.reactivex.rxjava3.core.Observable
import observer.SingleCallbacks
import navigation.ScreenRouter
import messages.Toaster
import ru.ixviza.drhelp.R
import schedulers.RxSchedulers.applySchedulers

class FavoritesViewModel(
    private val providerFactory: ProviderFactory,
    private val calculatorDao: AdsRepository,
    val mainCalcInfoUseCase: CalcInfoRepository,
    val router: ScreenRouter,
    @JvmField val resourceManager: StringProvider,
    @JvmField val systemMessageNotifier: Toaster
) :
    BaseViewModel() {
    val itemsLiveData = MutableLiveData<List<ListItem>>()
    val itemsLiveDataReadOnly: LiveData<List<ListItem>> = itemsLiveData

    /**
     * Loaded ad images in arrival order; only indices 0 and 1 are ever placed in the list.
     */
    val banners = arrayListOf<AdModel>()

    @JvmField val adsRepository = calculatorDao

    init {

        // The first build runs before any ad has arrived, so it has no banners; the observers
        // below rebuild the list once the ads or calcsFlow report.
        loadFavorites()
        // Two banner ads are requested; each one loaded is appended to banners, in arrival
        // order.
        val adsSource = applySchedulers(
            Observable.fromIterable(listOf(AdsType.BANNER, AdsType.BANNER))
                .flatMapSingle { type: AdsType -> calculatorDao.getAdvert(type) }
        ).doOnNext {
            // doOnNext sits upstream of the observer, so each banner is in the list before the
            // observer is notified of it.
            banners.add(it)
        }
        val adsObserver = SingleCallbacks({ loadFavorites() }, { loadFavorites() })
        adsSource.subscribe(adsObserver)
        addDisposable(adsObserver)
        val mainCalcSource = applySchedulers(mainCalcInfoUseCase.calcsFlow())
        val mainCalcObserver = SingleCallbacks({ loadFavorites() }, { loadFavorites() })
        mainCalcSource.subscribe(mainCalcObserver)
        addDisposable(mainCalcObserver)

    }

    fun loadFavorites() {
        // With no selected main calc, nothing is published and itemsLiveData keeps its previous
        // value.
        mainCalcInfoUseCase.selectedMainCalc()?.let { mainCalc ->
            mainCalc.calcs().let { fav ->
                if (fav.isNotEmpty()) {
                    itemsLiveData.value = arrayListOf<ListItem>().apply {
                        fav.sortedBy { it.title }.forEachIndexed { index, calc ->
                            add(
                                CalcItem(
                                    calc.id,
                                    calc.title,
                                    calc.isPinned,
                                    calc.isHidden
                                )
                            )
                            add(DividerItem)
                            // Example: with 20 favourites and two banners, the list runs row 5,
                            // divider, banner 0, and later row 15, divider, banner 1; with 7
                            // favourites only banner 0 is placed, after row 5.
                            if (fav.size > 5 && index == 4 && banners.getOrNull(0) != null) add(
                                ImageModel(banners[0])
                            )
                            else if (fav.size > 15 && index == 14 && banners.getOrNull(1) != null) add(
                                ImageModel(banners[1])
                            )
                        }
                        // The loop never places a banner after the final row, so the list always
                        // ends with a divider at this point, and that divider is dropped.
                        if (lastOrNull() == DividerItem) removeLast()
                        // For one to five favourites, banner 0 goes at the very end, straight
                        // after the last row with no divider.
                        if (fav.size <= 5 && banners.isNotEmpty()) banners.getOrNull(0)
                            ?.let { add(ImageModel(it)) }
                    }
                } else itemsLiveData.value = listOf(
                    EmptyItem(
                        R.string.msg_favorites_empty_description,
                        R.drawable.ic_favorites_calc
                    )
                )
            }
        }

    }

    // The favourites source (adsRepository above is the ads one), and a rebuild of the list,
    // for the rows' favourite toggle.
    val favoritesRepository get() = providerFactory

    /**
     * Rebuilds from the current selection and the banners loaded so far.
     */
    fun publishState() = loadFavorites()

}
