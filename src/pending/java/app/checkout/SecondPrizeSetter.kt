/*
 * Stores the received prize as campaignState.pendingCampaignPrize, which PrizeErrorHandler matches
 * against invalid prize ids, then completes.
 */
package app.checkout

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

internal class SecondPrizeSetter (private val campaignState: CartCheckoutManager): e_2<CampaignPrizeData, a_2> {
    override fun apply(data: CampaignPrizeData): a_2 {
        campaignState.pendingCampaignPrize = data
        return a_2.complete()
    }
}
