/*
 * An RxJava Consumer that discards the emitted value and clears the use case's timestamp store.
 */
package prize

import io.reactivex.functions.Consumer as d_2

class PrizeConfirmationSubscriber<T : Any>(private val useCase: PrizeConfirmationUseCase) : d_2<T> {
    override fun accept(t: T) {
        useCase.orderPrizeRepository.clear()
    }
}
