package ru.ixviza.drhelp.presentation.calcs

import androidx.lifecycle.MutableLiveData
import dialogs.BaseViewModel
import dialogs.StringProvider
import schedulers.RxSchedulers
import app.calculator.repository.ListMapper
import app.calculator.repository.LoadCalcInfosCallable as ListStreamFunction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.data.dao.AdsRepository
import model.ImageInfo as Banner
import model.MainCalcInfo
import calcs.CalcItem
import calcs.CalcsResultHandler as CalcsAction
import calcs.CalcsInitAction as CalcsRelay
import calcs.CounterModel
import calcs.DividerItem
import calcs.ImageModel
import screens.LoadingState
import calcs.ShowAllView as ShowMoreItem
import calcs.SpaceItem
import calcs.TagItem
import navigation.ScreenRouter as Router
import messages.Toaster
import observer.CompletableCallbacks
import app.di.ProviderFactory
import sort.CalcComparator
import app.search.CalcsState
import app.calculators.CalcInfoRepository
import app.calculators.SyncStepFunction as RepositoryStep

/**
 * The load chain in init fills mainCalcInfo; buildCalcItems returns early until that has happened.
 */
class CalcsViewModel(
    @JvmField val providerFactory: ProviderFactory,
    private val calculatorDao: AdsRepository,
    @JvmField val mainCalcInfoUseCase: CalcInfoRepository,
    @JvmField val router: Router,
    resourceManager: StringProvider,
    @JvmField val systemMessageNotifier: Toaster,
) : BaseViewModel() {

    @JvmField val adsRepository = calculatorDao

    @JvmField var mainCalcInfo: MainCalcInfo? = null

    /**
     * Starts in LoadingState so the screen shows progress before the first list is built.
     */
    private val state = MutableLiveData<Any>().apply {
        value = LoadingState
    }
    val favorites = MutableLiveData<Any>()

    val banners: ArrayList<Banner> = arrayListOf()

    init {
        val service = mainCalcInfoUseCase.service
        val loadCall = ListStreamFunction(service, 0)
        val loadSource = Single.fromCallable(loadCall)
        val listMapper = ListMapper(service, 0)
        val mappedSource = loadSource.map(listMapper)
        val storeStep = RepositoryStep(mainCalcInfoUseCase, 4)
        val storedSource = mappedSource.flatMap(storeStep as Function<Any, Single<Any>>)

        // The two repository steps run in order after the stored list, each as a single chained on
        // the previous one.
        val firstStep = RepositoryStep(mainCalcInfoUseCase, 0)
        val firstOperator = storedSource.doOnSuccess(firstStep)

        val secondStep = RepositoryStep(mainCalcInfoUseCase, 1)
        val secondOperator = firstOperator.doOnSuccess(secondStep)

        val loadTask = RxSchedulers.wrapCompletable(secondOperator.ignoreElement())
        val relay = CalcsRelay(this, 0)
        val action = CalcsAction(this, 2)
        val callbacks = CompletableCallbacks(relay, action)
        loadTask.subscribe(callbacks)
        // Registered so the load subscription is disposed together with the view model.
        addDisposable(callbacks)
    }

    fun buildCalcItems() {
        val mainCalcInfo = this.mainCalcInfo ?: return
        val calcs = mainCalcInfo.calcs()
        val items = ArrayList<Any>()

        val space = SpaceItem
        items.add(space)

        // The counter row and its spacer appear only when there is at least one calculator.
        if (calcs.isNotEmpty()) {
            val count = calcs.size
            items.add(CounterModel(count))
            items.add(space)
        }

        mainCalcInfo.groups.forEachIndexed { index, group ->
            val groupCalcs = group.calcs
            val groupSize = groupCalcs.size
            val groupTitle = group.title
            items.add(TagItem(groupSize, group.id, groupTitle))
            // at most five calculators per group on the main screen
            for (calc in groupCalcs.sortedWith(CalcComparator(12)).take(if (group.id in expandedGroups) groupSize else 5)) {
                val calcTitle = calc.title
                val isPinned = calc.isPinned
                val isHidden = calc.isHidden

                items.add(CalcItem(calc.id, calcTitle, isPinned, isHidden))
                items.add(DividerItem)
            }

            // With more than five calculators a show-more row follows; otherwise the trailing
            // divider after the last calculator is dropped. A group with no calculators would
            // instead drop its own tag row.
            if (groupCalcs.size > 5 && group.id !in expandedGroups) {
                items.add(ShowMoreItem(group.id))
            } else {
                items.removeLast()
            }
            val banners = this.banners
            // Banners are matched to groups by position: group 0 gets banners[0], and groups
            // beyond the banner list get a spacer.
            if (banners.isNotEmpty() && index >= 0 && index < banners.size) {
                val banner = banners[index]
                items.add(ImageModel(banner))
            } else {
                items.add(space)
            }
        }
        // Drops the last banner or spacer so the list does not end with one; with no groups this
        // removes the leading spacer.
        items.removeLast()
        val calcsState = CalcsState(items)
        state.value = calcsState
    }

    /** The groups whose "show more" row was tapped: they list all their calculators. */
    @JvmField val expandedGroups = HashSet<Long>()

    /** The list the home screen shows: LoadingState until the catalog is there, then a CalcsState. */
    val calcsState: androidx.lifecycle.LiveData<Any> get() = state

    /** "Show more" of a group: the whole group is listed. */
    fun expandGroup(tagId: Long) {
        expandedGroups.add(tagId)
        buildCalcItems()
    }

    /** The stored calculator behind a row, or null. */
    fun findCalc(calcId: Long): model.CalcInfo? = mainCalcInfo?.calculators?.firstOrNull { it.id == calcId }

    /** The group behind a tag row, or null. */
    fun findGroup(tagId: Long): model.CalcGroup? = mainCalcInfo?.groups?.firstOrNull { it.id == tagId }

    /**
     * The star of a row: the row shows the new state at once, the backend gets it (then the database,
     * see ProviderFactory.buildFavoritesCall); on failure the row goes back and the error is shown.
     */
    fun setFavorite(calcId: Long, isFavorite: Boolean) {
        val info = mainCalcInfo ?: return
        val targets = (info.calculators + info.groups.flatMap { it.calcs }).filter { it.id == calcId }
        targets.forEach { it.isFavorite = isFavorite }
        buildCalcItems()
        val task = RxSchedulers.wrapCompletable(providerFactory.buildFavoritesCall(isFavorite, calcId))
        addDisposable(task.subscribe({}, { error ->
            targets.forEach { it.isFavorite = !isFavorite }
            buildCalcItems()
            Toaster.showError(systemMessageNotifier, error, null, 6)
        }))
    }
}
