/*
 * Stores each received value, cast to CampaignPrizeData, in the cart view model's
 * campaignPrizeDataInvalid.
 */
package app.presentation2

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

class CampaignPrizeConsumer<T: Any>(private val viewModel: CartViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        val retryData = o as CampaignPrizeData
        viewModel.campaignPrizeDataInvalid.value = retryData
    }
}
