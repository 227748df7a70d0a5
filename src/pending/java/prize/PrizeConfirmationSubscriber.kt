package prize

import os.d_2

class PrizeConfirmationSubscriber<T : Any>(private val useCase: PrizeConfirmationUseCase) : d_2<T> {
    override fun accept(t: T) {
        useCase.orderPrizeRepository.clear()
    }
}
