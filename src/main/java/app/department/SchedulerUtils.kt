package app.department

object SchedulerUtils {

    @JvmStatic
    fun <T> applySchedulers(
        input: io.reactivex.Observable<T>,
        subscribeOn: io.reactivex.Scheduler,
        observeOn: io.reactivex.Scheduler,
        message: String
    ): io.reactivex.Observable<T> {

        // The message argument is ignored; only the two schedulers are applied.
        return input.subscribeOn(subscribeOn).observeOn(observeOn)
    }
}
