@file:JvmName("RxExtensions")

package rx

import io.reactivex.rxjava3.core.Completable
import schedulers.RxSchedulers

/** Runs the work on the io scheduler and delivers on the main thread (RxSchedulers). */
fun Completable.applySchedulers(): Completable = RxSchedulers.applySchedulers(this)
