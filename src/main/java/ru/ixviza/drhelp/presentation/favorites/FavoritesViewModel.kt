package ru.ixviza.drhelp.presentation.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ads.AdsType
import app.calculators.CalcInfoRepository
import app.data.dao.CalculatorDao
import app.di.ProviderFactory
import dialogs.BaseViewModel
import dialogs.StringProvider
import extensions.updateValue
import calcs.CalcItem
import items.DividerItem
import items.EmptyItem
import calcs.ImageModel
import model.AdModel
import navigation.SendAction
import notifications.Toaster
import ru.ixviza.drhelp.R
import schedulers.applySchedulers

/**
 * The list rebuilds on every ad arrival, every ad error or completion, and every change of the
 * calc flow, always from the current state.
 */
class FavoritesViewModel(
    private val providerFactory: ProviderFactory,
    private val calculatorDao: CalculatorDao,
    private val mainCalcInfoUseCase: CalcInfoRepository,
    private val router: SendAction,
    private val resourceManager: StringProvider,
    private val systemMessageNotifier: Toaster
) :
    BaseViewModel() {
    private val itemsLiveData = MutableLiveData<List<Any>>()
    val itemsLiveDataReadOnly: LiveData<List<Any>> = itemsLiveData

    private val favorites = arrayListOf<AdModel>()

    init {

        loadFavorites()
        // Two banner ads are requested; each one loaded is appended to favorites, in arrival
        // order.
        val adsSource = applySchedulers(
            z9.c_2(2, listOf(AdsType.BANNER, AdsType.BANNER))
                .d { type: AdsType -> providerFactory.getAd(type) }
        ).c {
            favorites.add(it)
        }
        val adsObserver = v9.c_2({ loadFavorites() }, { loadFavorites() })
        adsSource.f(adsObserver)
        addDisposable(adsObserver)
        val mainCalcSource = applySchedulers(mainCalcInfoUseCase.calcsFlow())
        val mainCalcObserver = v9.c_2({ loadFavorites() }, { loadFavorites() })
        mainCalcSource.f(mainCalcObserver)
        addDisposable(mainCalcObserver)

    }

    /**
     * Nothing is published when no main calc is selected, so the earlier list stays shown.
     */
    fun loadFavorites() {
        mainCalcInfoUseCase.selectedMainCalc()?.let { mainCalc ->
            mainCalc.calcs().let { fav ->
                if (fav.isNotEmpty()) {
                    // Items are sorted by title, and each is followed by a divider. The first ad
                    // goes after the fifth item, but only when there are more than five; the
                    // second ad goes after the fifteenth, but only when there are more than
                    // fifteen.
                    updateValue(itemsLiveData, arrayListOf<Any>().apply {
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
                            if (fav.size > 5 && index == 4 && favorites.getOrNull(0) != null) add(
                                ImageModel(favorites[0])
                            )
                            else if (fav.size > 15 && index == 14 && favorites.getOrNull(1) != null) add(
                                ImageModel(favorites[1])
                            )
                        }
                        // The trailing divider is removed. For five or fewer favorites, the first
                        // ad, if loaded, goes at the end instead.
                        if (lastOrNull() == DividerItem) removeLast()
                        if (fav.size <= 5 && favorites.isNotEmpty()) favorites.getOrNull(0)
                            ?.let { add(ImageModel(it)) }
                    })
                } else updateValue(
                    itemsLiveData,
                    listOf(
                        EmptyItem(
                            R.string.msg_favorites_empty_description,
                            R.drawable.ic_favorites_calc
                        )
                    )
                )
            }
        }

    }

}
