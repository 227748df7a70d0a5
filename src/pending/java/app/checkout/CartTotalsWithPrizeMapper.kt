package app.checkout

import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import ks.q_2
import os.e_2

/**
 * Returns the same totals with the campaign prize attached.
 */
internal class CartTotalsWithPrizeMapper (private val response: CartTotalsResponse):e_2<CampaignPrizeData, q_2<CartTotalsResponse>> {
    override fun apply(prizeData: CampaignPrizeData): q_2<CartTotalsResponse> =
        q_2.j(
                response.copy(
                        campaignPrize = prizeData
                )
        )
}
