/*
 * applySchedulers makes an Observable subscribe on one scheduler and deliver its items on another.
 */
package app.department

object SchedulerUtils {

    @JvmStatic
    fun <T> applySchedulers(
        input: io.reactivex.Observable<T>,
        subscribeOn: io.reactivex.Scheduler,
        observeOn: io.reactivex.Scheduler,
        message: String
    ): io.reactivex.Observable<T> {

        // subscribeOn chooses where the source runs, and observeOn moves delivery for everything
        // downstream.
        return input.subscribeOn(subscribeOn).observeOn(observeOn)
    }
}

/** Delivers the items on the IO scheduler. */
fun <T> io.reactivex.Observable<T>.observeOnIO(): io.reactivex.Observable<T> =
    observeOn(io.reactivex.schedulers.Schedulers.io())
