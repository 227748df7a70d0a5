package app.department

object SchedulerUtils {

    @JvmStatic
    fun <T> applySchedulers(
        input: ks.k_2<T>,
        subscribeOn: ks.p_2,
        observeOn: ks.p_2,
        message: String
    ): ks.k_2<T> {

        // The message argument is ignored; only the two schedulers are applied.
        return input.m(subscribeOn).h(observeOn)
    }
}
