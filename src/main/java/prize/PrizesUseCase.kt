package prize

import app.contracts.TimestampStore
import app.prize.AlraVoRepository
import com.velrevo.domain.models.prize.Campaign
import io.reactivex.Single

class PrizesUseCase(
    val prizesRepository: AlraVoRepository,
    val orderPrizeRepository: TimestampStore
) {
    /** The prize campaign of the order; once it is loaded, the order is kept as the one with a pending prize. */
    fun getPrizes(orderId: Long): Single<Campaign> =
        prizesRepository.getCampaign(orderId).doOnSuccess(CampaignSubscriber(this, orderId))
}
