/*
 * Takes each emitted CampaignPrizeData and posts it to the checkout view model's state as
 * CartResult.InvalidCampaign.
 */
package app.account3

import app.state.CartResult
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.functions.Consumer as d_2

class AlraVoConsumer<T> (
    private val viewModel: CheckoutViewModel2
) : d_2<T> {

    override fun accept(t: T) {
        t as CampaignPrizeData

        viewModel._checkoutState.value = CartResult.InvalidCampaign(t)
    }

}
