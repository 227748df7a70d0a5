package app.presentation2

object ObservableChainUtils {
    /**
     * The tag is accepted but not used by the chain.
     */
    fun <T> compose(
        observable: ks.q_2<T>,
        subscribeScheduler: ks.p_2,
        observeScheduler: ks.p_2,
        tag: String
    ): ks.q_2<T> {
        return observable
            .r(subscribeScheduler)
            .l(observeScheduler)
    }
}
