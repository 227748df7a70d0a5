/*
 * Returns eligibility as a Single. A new campaign winner always gets false; otherwise the result
 * is whether the store found by slug has a GENERAL FREE_DELIVERY campaign. For example, a flag of
 * false with a campaign present gives true.
 */
package jalvodex

import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import io.reactivex.functions.Function
import io.reactivex.Single

internal class FreeDeliveryEligibilityCheck(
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
