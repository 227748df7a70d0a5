/*
 * An RxJava Consumer that ignores the emitted value and records a timestamp for campaignId in the
 * use case's store.
 */
package prize

import io.reactivex.functions.Consumer as d_2

class CampaignSubscriber<T : Any>(private val useCase: PrizesUseCase, private val campaignId: Long) :
    d_2<T> {
    override fun accept(t: T) {
        // PrizesUseCase passes an order id here as campaignId.
        useCase.orderPrizeRepository.setTimestamp(campaignId)
    }
}
