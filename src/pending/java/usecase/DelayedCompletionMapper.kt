package usecase

import java.util.concurrent.TimeUnit

internal class DelayedCompletionMapper<T, R>(private val owner: OrderStatusFlowMapper<*, *>) : os.e_2<ks.f_2<Any>, ks.f_2<Any>> {
    override fun apply(completed: ks.f_2<Any>): ks.f_2<Any> {
        // The delay in seconds comes from getCount() and is read again each time apply runs.
        return completed.d(
            owner.orderStatusUseCase.firebaseRemoteConfigRepository.getCount().toLong(),
            TimeUnit.SECONDS,
            gt.a_2.b,
            false
        )
    }
}
