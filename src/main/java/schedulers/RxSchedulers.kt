/*
 * Each overload applies the same two steps to an Observable, Single or Completable. subscribeOn
 * picks the thread the upstream work starts on. observeOn moves every emission and the terminal
 * event onto the Android main looper. wrapSingle and wrapCompletable pass straight to these
 * overloads.
 */
package schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The view models' streams run on the io scheduler and deliver on the main thread.
 */
object RxSchedulers {
    @JvmStatic
    fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> applySchedulers(source: Single<T>): Single<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun applySchedulers(source: Completable): Completable =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> wrapSingle(source: Observable<T>): Observable<T> = applySchedulers(source)

    @JvmStatic
    fun wrapCompletable(source: Completable): Completable = applySchedulers(source)
}
