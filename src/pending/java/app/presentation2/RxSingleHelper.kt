package app.presentation2

object RxSingleHelper {
    /**
     * The description argument is not used; only the two schedulers are applied.
     */
    fun <T> subscribeOnIo(source: xs.d_2<T>, subscribeScheduler: ks.p_2, observeScheduler: ks.p_2, description: String): ks.q_2<T> {
        return source.r(subscribeScheduler).l(observeScheduler)
    }
}
