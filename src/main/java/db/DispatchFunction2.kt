/*
 * Gathers unrelated two-argument operations under one Lambda, chosen by kind in invoke. The
 * operations are: checking two constructors for mutual overridability, testing FqNames against an
 * annotation set, recording a Kotlin-to-JVM name mapping, comparing a descriptor pair, counting
 * coroutine context elements while checking which job emits into a flow, and toggling a calculator
 * favourite from three screens. invoke casts its arguments and forwards them to the helper for
 * that kind, and target is the only state each branch reads. The favourite update marks the
 * catalog row as updating and publishes state, then subscribes to the repository call wrapped by
 * RxSchedulers, passing the row to FinishUpdateAction in doFinally.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package db

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import schedulers.RxSchedulers
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import model.CalcInfo
import calcs.CalcItem
import norsanor.ui.NorsaNorFragment
import norsanor.FinishUpdateAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext.Element
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import app.favorites.FavoritesFragment
import calc.detail.FavoritesErrorHandler
import calc.detail.NoOpAction
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel
import ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel
import ru.ixviza.drhelp.presentation.search.SearchViewModel
import observer.CompletableCallbacks
import app.search.SearchFragment
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

// The names the list roles use for the screens' calculator data.
private val CalcItem.id get() = calcId
// Every calculator of the catalog, so a row that is not a favourite yet is found too.
private val model.MainCalcInfo.calcs get() = calculators
/**
 * Forwards both arguments unchanged and in the same order to buildFavoritesCall.
 */
private fun app.di.ProviderFactory.setFavorite(isFavorite: Boolean, calcId: Long) = buildFavoritesCall(isFavorite, calcId)

/**
 * One two-argument function whose behaviour is picked by kind; target's required type depends on
 * kind (TypeSubstitutor for 0, Annotations for 1, MutableMap for 2, Pair for 3,
 * SafeCollector for 4, a fragment for the rest), and a mismatch fails with ClassCastException
 * on the first call.
 */
class DispatchFunction2(val kind: Int, val target: Any?) : kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {
    fun isSameConstructor(key: ClassConstructorDescriptor, javaConstructor: ClassConstructorDescriptor): Boolean {
        // javaConstructor is substituted with target first, and the pair counts as the same only
        // when the check in both directions yields OVERRIDABLE; every other result gives false.
        return OverridingUtil.getBothWaysOverridability(key, javaConstructor.substitute(target as TypeSubstitutor)) == OverridingUtil.OverrideCompatibilityInfo.Result.OVERRIDABLE
    }

    // Returns the qualifier when at least one of the names is annotated, otherwise null.
    fun anyMatches(qualifier: Any, ifPresent: List<*>): Any? {
        val iterable: Iterable<*> = ifPresent
        var found = false
        // An empty collection skips the loop, so an empty list always returns null.
        if (iterable !is Collection<*> || !iterable.isEmpty()) {
            val iter = iterable.iterator()
            while (iter.hasNext()) {
                // Every element must be a FqName; the cast fails otherwise.
                val next = iter.next() as FqName
                // Stops at the first annotated name: for a list of a and b where a is annotated, b
                // is never cast or looked up.
                if ((target as Annotations).findAnnotation(next) != null) {
                    found = true
                    break
                }
            }
        }

        return if (found) qualifier else null
    }

    // For example, Int and java/lang/Integer store the key kotlin/Int mapped to
    // Ljava/lang/Integer; and an existing key is overwritten.
    fun registerKotlinMapping(kotlinSimpleName: String, javaInternalName: String) {
        (target as MutableMap<String, String>).put(
            "${StandardNames.BUILT_INS_PACKAGE_NAME}/$kotlinSimpleName", "L$javaInternalName;"
        )
    }

    fun updateFavorite(calcItem: CalcItem, isFavorite: Boolean) {
        // The three branches differ only in the fragment type, where the main info is read from,
        // and the numeric codes passed to FinishUpdateAction, NoOpAction and
        // FavoritesErrorHandler; each returns before any request when there is no main info yet.
        when (kind) {
            5 -> {
                val model: NorsaNorViewModel = (target as NorsaNorFragment).viewModel
                val mainInfo = model.mainCalcInfoUseCase.current() ?: return
                val calcId = calcItem.id
                // A calcId missing from the catalog leaves calcInfo null: the request still runs,
                // with no row marked as updating.
                val calcInfo = (mainInfo.calcs as Iterable<*>).firstOrNull { (it as CalcInfo).id == calcId } as CalcInfo?
                calcInfo?.isUpdating = true
                // Called after isUpdating is set, so the published state already includes the
                // pending row.
                model.publishState()
                val task = RxSchedulers.applySchedulers(model.favoritesRepository.setFavorite(isFavorite, calcId))
                    .doFinally(FinishUpdateAction(calcInfo, 0))
                val observer = CompletableCallbacks(NoOpAction(1), FavoritesErrorHandler(model, isFavorite, 1))
                task.subscribe(observer)
                // The observer is handed to the view model after subscribing, so it is held
                // alongside the model's other disposables.
                model.addDisposable(observer)
            }
            6 -> {
                val model: FavoritesViewModel = (target as FavoritesFragment).viewModel
                val mainInfo = model.mainCalcInfoUseCase.current() ?: return
                val calcId = calcItem.id
                val calcInfo = (mainInfo.calcs as Iterable<*>).firstOrNull { (it as CalcInfo).id == calcId } as CalcInfo?
                calcInfo?.isUpdating = true
                model.publishState()
                val task = RxSchedulers.applySchedulers(model.favoritesRepository.setFavorite(isFavorite, calcId))
                    .doFinally(FinishUpdateAction(calcInfo, 1))
                val observer = CompletableCallbacks(NoOpAction(2), FavoritesErrorHandler(model, isFavorite, 2))
                task.subscribe(observer)
                model.addDisposable(observer)
            }
            else -> {
                val model: SearchViewModel = (target as SearchFragment).viewModel
                // The search screen reads its main info from sessionStore rather than from a
                // mainCalcInfoUseCase.
                val mainInfo = model.sessionStore.current() ?: return
                val calcId = calcItem.id
                val calcInfo = (mainInfo.calcs as Iterable<*>).firstOrNull { (it as CalcInfo).id == calcId } as CalcInfo?
                calcInfo?.isUpdating = true
                model.publishState()
                val task = RxSchedulers.applySchedulers(model.favoritesRepository.setFavorite(isFavorite, calcId))
                    .doFinally(FinishUpdateAction(calcInfo, 2))
                val observer = CompletableCallbacks(NoOpAction(4), FavoritesErrorHandler(model, isFavorite, 3))
                task.subscribe(observer)
                model.addDisposable(observer)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return isSameConstructor(p1 as ClassConstructorDescriptor, p2 as ClassConstructorDescriptor)
            // Arguments arrive as names then qualifier and are swapped for anyMatches.
            1 -> return anyMatches(p2 as Any, p1 as List<*>)
            2 -> {
                registerKotlinMapping(p1 as String, p2 as String)
                return Unit
            }
            3 -> {
                val filter = target as Pair<*, *>
                val asmMethod = p1 as DeclarationDescriptor?
                val filterMethod = p2 as DeclarationDescriptor?

                if (asmMethod != filter.first || filterMethod != filter.second) {
                    return false
                } else {
                    return true
                }
            }
            4 -> {
                // p1 is the count so far and p2 one context element; the result is that count plus
                // one when the element agrees with collectContext, or Int.MIN_VALUE when it does
                // not.
                var sum = (p1 as Number).toInt()
                val value = p2 as Element
                val key = value.key
                val element = (target as SafeCollector<*>).collectContext.get(key)
                if (key === Job) {
                    val originalContext = element as Job?
                    val newPostElement = value as Job
                    // Walk up through scoped coroutines from the emitting job until the collector's job is reached.
                    var findElement: Job? = newPostElement
                    while (true) {
                        if (findElement == null) {
                            // The walk has passed the top of the parent chain without meeting the
                            // collector's job.
                            findElement = null
                            break
                        }
                        // The first job that is not a ScopeCoroutine must be the collector's job
                        // itself.
                        if (findElement === originalContext || findElement !is ScopeCoroutine<*>)
                            break

                        val job: Job? = findElement
                        if (job != null) {
                            findElement = job.parent
                        } else {
                            findElement = null
                        }
                    }
                    // Reached when the walk ended at null, or at a job that is neither a
                    // ScopeCoroutine nor the collector's job.
                    if (findElement !== originalContext) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $findElement, expected child of $originalContext.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When the collector has no Job, the walk passes only by ending at null, and
                    // the Job is then not counted.
                    sum = if (originalContext != null) sum + 1 else sum
                } else {
                    // Compared by identity: with sum 2 and the collector holding the same
                    // instance, the result is 3, while a different instance or none gives
                    // Int.MIN_VALUE.
                    sum = if (value !== element) Int.MIN_VALUE else sum + 1
                }
                return sum
            }
            // All three favourite kinds call updateFavorite, which switches on kind again to pick
            // the fragment.
            5 -> {
                updateFavorite(p1 as CalcItem, p2 as Boolean)
                return Unit
            }
            6 -> {
                updateFavorite(p1 as CalcItem, p2 as Boolean)
                return Unit
            }
            else -> {
                updateFavorite(p1 as CalcItem, p2 as Boolean)
                return Unit
            }
        }
    }
}
