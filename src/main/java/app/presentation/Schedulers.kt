/*
 * Five overloads, one for each RxJava stream type, chain subscribeOn and then observeOn with the
 * schedulers given. Each returns a new stream and leaves the receiver unchanged, so the returned
 * stream is the one to subscribe to.
 */
package app.presentation

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the work on the IO scheduler and delivers results on the main thread, unless other
 * schedulers are given.
 */
fun <T> Observable<T>.applySchedulers(
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
): Observable<T> = subscribeOn(subscribeOn).observeOn(observeOn)

/**
 * The same pairing for a Flowable. observeOn here buffers with RxJava's default buffer size.
 */
fun <T> Flowable<T>.applySchedulers(
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
): Flowable<T> = subscribeOn(subscribeOn).observeOn(observeOn)

/**
 * A Single emits once, so exactly one success or one error reaches the observeOn scheduler.
 */
fun <T> Single<T>.applySchedulers(
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
): Single<T> = subscribeOn(subscribeOn).observeOn(observeOn)

/**
 * A Maybe may complete without a value; that completion is also delivered on observeOn.
 */
fun <T> Maybe<T>.applySchedulers(
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
): Maybe<T> = subscribeOn(subscribeOn).observeOn(observeOn)

/**
 * No value flows through, so only completion or an error is delivered on observeOn.
 */
fun Completable.applySchedulers(
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
): Completable = subscribeOn(subscribeOn).observeOn(observeOn)
