/*
 * Returns the fixed cart totals response with its campaign prize data replaced by the loaded
 * prize.
 */
package app.checkout

import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

internal class CartTotalsWithPrizeMapper (private val response: CartTotalsResponse):e_2<CampaignPrizeData, q_2<CartTotalsResponse>> {
    /**
     * copy leaves the stored response unchanged, so each emission is a new object.
     */
    override fun apply(prizeData: CampaignPrizeData): q_2<CartTotalsResponse> =
        q_2.just(
                response.copy(
                        campaignPrizeData = prizeData
                )
        )
}
