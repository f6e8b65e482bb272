package providers

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The initializers of BaseViewModel's lazy holders.
 */
object LazyInitializers {
    /**
     * JvmField makes each lambda a static field, so Java reads it directly without a getter.
     */
    @JvmField
    val DISPOSABLE_BAG: () -> CompositeDisposable = { CompositeDisposable() }

    // BaseViewModel builds this holder and drops it; nothing reads its value.
    @JvmField
    val DEFERRED_VALUE: () -> Unit = {}
}
