/*
 * Declares the call that requests a campaign prize for a cart, user and coverage id, completing
 * without a value.
 */
package obmero.service

import io.reactivex.Completable

interface CampaignPrizeService {

    fun requestCampaignPrize(
        campaignId: String,
        campaignPrizeId: String,
        campaignPrizeType: String,
        cartId: Int,
        userId: String,
        coverageId: String,
    ): Completable
}
