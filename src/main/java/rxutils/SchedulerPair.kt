package rxutils

import io.reactivex.Observable
import io.reactivex.Scheduler

/** Subscribes on [workerScheduler] and delivers on [observerScheduler]. */
fun <T> Observable<T>.with(workerScheduler: Scheduler, observerScheduler: Scheduler): Observable<T> =
    subscribeOn(workerScheduler).observeOn(observerScheduler)
