/*
 * Returns the given Single, subscribing on one scheduler and emitting its result on another.
 */
package app.presentation2

object RxSingleHelper {
    fun <T> subscribeOnIo(source: io.reactivex.Single<T>, subscribeScheduler: io.reactivex.Scheduler, observeScheduler: io.reactivex.Scheduler, description: String): io.reactivex.Single<T> {
        return source.subscribeOn(subscribeScheduler).observeOn(observeScheduler)
    }
}
