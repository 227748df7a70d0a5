package usecase

import java.util.concurrent.TimeUnit

internal class DelayedCompletionMapper<T, R>(private val owner: OrderStatusFlowMapper<*, *>) : io.reactivex.functions.Function<io.reactivex.Flowable<Any>, io.reactivex.Flowable<Any>> {
    override fun apply(completed: io.reactivex.Flowable<Any>): io.reactivex.Flowable<Any> {
        // The delay in seconds comes from count and is read again each time apply runs.
        return completed.delay(
            owner.orderStatusUseCase.firebaseRemoteConfigRepository.count,
            TimeUnit.SECONDS,
            io.reactivex.schedulers.Schedulers.computation(),
            false
        )
    }
}
