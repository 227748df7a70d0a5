/*
 * Maps a flag to free-delivery eligibility in a Single chain. The result is true only when
 * isNewCampaignWinner is false and the current store slug has a GENERAL campaign with a
 * FREE_DELIVERY prize. hasCampaign is queried even when the flag is true.
 */
package jalvodex

import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import io.reactivex.functions.Function
import io.reactivex.Single

internal class FreeDeliveryEligibility(
    private val jalvoDexUseCase: ConfigRepository
) : Function<Boolean, Single<Boolean>> {

    override fun apply(isNewCampaignWinner: Boolean): Single<Boolean> {
        val hasCampaign = jalvoDexUseCase.campaignRepository.hasCampaign(
            CampaignType.GENERAL.type,
            PrizeType.FREE_DELIVERY.type,
            jalvoDexUseCase.storeRepository.getStoreSlug()
        )

        return Single.just(!isNewCampaignWinner && hasCampaign)
    }
}
