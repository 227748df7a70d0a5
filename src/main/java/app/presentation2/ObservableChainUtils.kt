/*
 * Runs a Single's subscription on subscribeScheduler and delivers its result on observeScheduler,
 * returning the new Single without subscribing.
 */
package app.presentation2

object ObservableChainUtils {
    fun <T> compose(
        observable: io.reactivex.Single<T>,
        subscribeScheduler: io.reactivex.Scheduler,
        observeScheduler: io.reactivex.Scheduler,
        tag: String
    ): io.reactivex.Single<T> {
        return observable
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }
}
